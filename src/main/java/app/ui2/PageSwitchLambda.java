/*
 * A zero-argument function that writes a fixed int into the stored MutableIntState through
 * CoroutineUtils.setIntValue. Ids 0 and 1 write 0, ids 2 and 3 write 1, and id 4 and all others
 * write 2.
 */
package app.ui2;

import app.cache.ui.CoroutineUtils;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageSwitchLambda implements Function0 {
    public final int $$id;
    public final MutableIntState state;

    public PageSwitchLambda(MutableIntState state, int id) {
        this.$$id = id;
        this.state = state;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Ids come in pairs that share a value. For example, id 3 stores 1 and id 7 stores 2.
        switch ($$id) {
            case 0:
                CoroutineUtils.setIntValue(state, 0);
                return Unit.INSTANCE;
            case 1:
                CoroutineUtils.setIntValue(state, 0);
                return Unit.INSTANCE;
            case 2:
                CoroutineUtils.setIntValue(state, 1);
                return Unit.INSTANCE;
            case 3:
                CoroutineUtils.setIntValue(state, 1);
                return Unit.INSTANCE;
            case 4:
                CoroutineUtils.setIntValue(state, 2);
                return Unit.INSTANCE;
            default:
                CoroutineUtils.setIntValue(state, 2);
                return Unit.INSTANCE;
        }
    }
}
