package app.ui;

import c1.k_2;

public final class IntStateCallback implements l4.c_2 {
    public final int kind;
    public final W.z0_2 state;

    public IntStateCallback(W.z0_2 intState, int f) {
        this.kind = f;
        this.state = intState;
    }

    @Override
    public final Object invoke(Object c){
        k_2 size = (k_2) c;
        // Both kinds store the same value.
        switch(kind) {
            default:
                // upper 32 bits of the packed size
                this.state.m((int) (size.a >> 32));
                return X3.o_2.a;
            case 1:
                this.state.m((int) (size.a >> 32));
                return X3.o_2.a;
        }
    }
}
