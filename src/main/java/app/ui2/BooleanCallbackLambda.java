package app.ui2;

import common.NoValue;
import functions.Action;
import functions.Callback1;

/**
 * Action that calls the captured callback with an argument fixed by id: 4 passes TRUE, 2 passes
 * null, and every other id passes FALSE.
 */
public final class BooleanCallbackLambda implements Action {
    public final int $$id;
    public final Callback1 callback;

    public BooleanCallbackLambda(Callback1 callback, int id) {
        this.$$id = id;
        this.callback = callback;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch ($$id) {
            case 0: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            case 2:
                // The callback gets null here. A callback that unboxes its argument would throw
                // NullPointerException for id 2.
                callback.invoke(null);
                return NoValue.INSTANCE;
            case 3: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            case 4: {
                // This is the only id that passes TRUE.
                Boolean value = Boolean.TRUE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            case 5: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            case 6: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            case 7: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
            default: {
                Boolean value = Boolean.FALSE;
                callback.invoke(value);
                return NoValue.INSTANCE;
            }
        }
    }
}
