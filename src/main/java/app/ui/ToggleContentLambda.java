/*
 * Two-argument callback that passes its two flags and three stored callbacks, together with the
 * first argument and the value from W.b_2.s(1), to a single call and returns X3.o_2.a.
 */
package app.ui;

public final class ToggleContentLambda implements l4.e_2 {
    public final boolean enabledA;
    public final boolean enabledB;
    public final l4.a_2 onFirst;
    public final l4.a_2 onSecond;
    public final l4.a_2 onThird;

    public ToggleContentLambda(boolean enabledA, boolean enabledB, l4.a_2 onFirst, l4.a_2 onSecond, l4.a_2 onThird, int variant) {
        this.enabledA = enabledA;
        this.enabledB = enabledB;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a W.k_2; it is cast and forwarded as is.
        W.k_2 composer = (W.k_2) obj;
        int changedFlags = W.b_2.s(1);

        androidx.datastore.preferences.protobuf.j0_2.k(enabledA, enabledB, onFirst, onSecond, onThird, composer, changedFlags);

        return X3.o_2.a;
    }
}
