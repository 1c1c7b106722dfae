/*
 * A zero-argument function that stores the given ItemOption into the given MutableState and
 * returns Unit.INSTANCE.
 */
package app.ui2;

import app.prefs.ItemOption;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterLambda implements Function0<Unit> {
    public final int $$id;
    public final MutableState state;
    public final ItemOption value;

    public StateSetterLambda(MutableState state, ItemOption value, int id) {
        this.$$id = id;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        // Both branches perform the same write, so the id does not change the outcome. Calling
        // twice writes the same value twice.
        switch ($$id) {
            case 0:
                state.setValue(value);
                return Unit.INSTANCE;
            default:
                state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
