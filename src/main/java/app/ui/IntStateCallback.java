/*
 * One-argument callback that stores IntSizes.widthOf of its argument into a MutableIntState; kind
 * 1 and every other kind do the same.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

public final class IntStateCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableIntState state;

    public IntStateCallback(MutableIntState intState, int f) {
        this.kind = f;
        this.state = intState;
    }

    @Override
    public final Object invoke(Object c){
        // The width is computed once before the switch, so each branch only writes it.
        int width = IntSizes.widthOf(c);
        switch(kind) {
            default:
                // upper 32 bits of the packed size
                this.state.setIntValue(width);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setIntValue(width);
                return kotlin.Unit.INSTANCE;
        }
    }
}
