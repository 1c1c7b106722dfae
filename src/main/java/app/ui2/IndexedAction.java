/*
 * Click action that writes the captured index into the shared MutableIntState. Every value of kind
 * takes the same step, including values outside 0 to 2, so one instance always sets the same
 * number. For example, index 3 leaves model reading 3 after invoke.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0<Unit> {
    public final int kind;
    public final int index;
    public final MutableIntState model;

    public IndexedAction(MutableIntState model, int index, int kind) {
        this.kind = kind;
        this.model = model;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                model.setIntValue(index);
                return Unit.INSTANCE;
            case 1:
                model.setIntValue(index);
                return Unit.INSTANCE;
            case 2:
                model.setIntValue(index);
                return Unit.INSTANCE;
            default:
                model.setIntValue(index);
                return Unit.INSTANCE;
        }
    }
}
