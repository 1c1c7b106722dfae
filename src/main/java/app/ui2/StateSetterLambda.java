package app.ui2;

import app.prefs.ItemOption;
import common.NoValue;
import functions.Action;
import runtime.MutableState2;

/**
 * Action that stores the captured ItemOption into state. Every id, including unexpected ones,
 * performs the same write.
 */
public final class StateSetterLambda implements Action {
    public final int $$id;
    public final MutableState2 state;
    public final ItemOption value;

    public StateSetterLambda(MutableState2 state, ItemOption value, int id) {
        this.$$id = id;
        this.state = state;
        this.value = value;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch ($$id) {
            case 0:
                state.setValue(value);
                return NoValue.INSTANCE;
            default:
                state.setValue(value);
                return NoValue.INSTANCE;
        }
    }
}
