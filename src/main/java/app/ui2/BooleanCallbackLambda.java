/*
 * A zero-argument function that calls a stored Function1 with a fixed value chosen by $$id, then
 * returns Unit.INSTANCE whatever the callback returned.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackLambda implements Function0<Unit> {
    public final int $$id;
    public final Function1 callback;

    public BooleanCallbackLambda(Function1 callback, int id) {
        this.$$id = id;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Id 4 passes Boolean.TRUE and id 2 passes null. Ids 0, 1, 3, 5, 6 and 7 and every other
        // id pass Boolean.FALSE; for example, id 9 reaches the default and sends FALSE.
        switch ($$id) {
            case 0: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 2:
                // The callback receives null, not a Boolean, so any receiver that unboxes it to a
                // primitive boolean would throw NullPointerException.
                callback.invoke(null);
                return Unit.INSTANCE;
            case 3: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean value = Boolean.TRUE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 5: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 6: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 7: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
