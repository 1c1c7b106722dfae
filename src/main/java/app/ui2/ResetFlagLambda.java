package app.ui2;

import common.NoValue;
import functions.Action;
import runtime.MutableState2;

/**
 * Action that sets the captured flag to FALSE whatever its current value, so repeated calls are
 * harmless.
 */
public final class ResetFlagLambda implements Action {
    public final MutableState2 flag;

    public ResetFlagLambda(MutableState2 flag) {
        this.flag = flag;
    }

    @Override // functions.Action
    public final Object invoke() {
        Boolean value = Boolean.FALSE;
        flag.setValue(value);
        return NoValue.INSTANCE;
    }
}
