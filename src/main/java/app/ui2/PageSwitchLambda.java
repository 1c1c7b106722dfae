package app.ui2;

import app.cache.ui.CoroutineUtils;
import common.NoValue;
import functions.Action;
import runtime.IntState;

/**
 * Action that writes a fixed page value into state, chosen by id: ids 0–1 write 0, ids 2–3 write
 * 1, and 4 or any other id writes 2.
 */
public final class PageSwitchLambda implements Action {
    public final int $$id;
    public final IntState state;

    public PageSwitchLambda(IntState state, int id) {
        this.$$id = id;
        this.state = state;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Negative ids and ids above 4 fall to the default and write 2.
        switch ($$id) {
            case 0:
                CoroutineUtils.setIntValue(state, 0);
                return NoValue.INSTANCE;
            case 1:
                CoroutineUtils.setIntValue(state, 0);
                return NoValue.INSTANCE;
            case 2:
                CoroutineUtils.setIntValue(state, 1);
                return NoValue.INSTANCE;
            case 3:
                CoroutineUtils.setIntValue(state, 1);
                return NoValue.INSTANCE;
            case 4:
                CoroutineUtils.setIntValue(state, 2);
                return NoValue.INSTANCE;
            default:
                CoroutineUtils.setIntValue(state, 2);
                return NoValue.INSTANCE;
        }
    }
}
