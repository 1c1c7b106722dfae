package app.ui;

import app.functions.FourArgFunction;

/**
 * One shared, stateless instance exists per index. invoke branches on index, but every case does
 * the same thing. An index outside 0 to 5 runs the identical code after the switch.
 */
public final class ComposeBlockLambda implements FourArgFunction {
    public static final ComposeBlockLambda INSTANCE0 = new ComposeBlockLambda(0);
    public static final ComposeBlockLambda INSTANCE1 = new ComposeBlockLambda(1);
    public static final ComposeBlockLambda INSTANCE2 = new ComposeBlockLambda(2);
    public static final ComposeBlockLambda INSTANCE3 = new ComposeBlockLambda(3);
    public static final ComposeBlockLambda INSTANCE4 = new ComposeBlockLambda(4);
    public static final ComposeBlockLambda INSTANCE5 = new ComposeBlockLambda(5);
    public final int index;
    public ComposeBlockLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.index) {
            // The p1 and p2 results are discarded, but the casts and unboxing still run. A wrong
            // type throws ClassCastException, and a null throws NullPointerException.
            case 0: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                W.k_2 composer = (W.k_2) p3;
                // Nothing changed: skip the group.
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                return X3.o_2.a;
            }
            case 1: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                W.k_2 composer = (W.k_2) p3;
                // This passes only when bit 7 of p4 is set and bit 0 is clear. For example, 130 &
                // 0x81 = 128 passes, while 129 & 0x81 = 129 does not.
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        // Both paths return X3.o_2.a. The early return differs only in having
                        // called utils.R() first.
                        utils.R();
                        return X3.o_2.a;
                    }
                }
                return X3.o_2.a;
            }
            case 2: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                W.k_2 composer = (W.k_2) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                return X3.o_2.a;
            }
            case 3: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                W.k_2 composer = (W.k_2) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                return X3.o_2.a;
            }
            case 4: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                W.k_2 composer = (W.k_2) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                return X3.o_2.a;
            }
        }

        ((Number) p1).intValue();
        ((Boolean) p2).booleanValue();

        // This runs for any index not listed above and behaves exactly like the cases.
        W.k_2 composer = (W.k_2) p3;
        if ((((Number) p4).intValue() & 0x81) == 128) {
            W.n_2 utils = (W.n_2) composer;
            if (utils.B()) {
                utils.R();
                return X3.o_2.a;
            }
        }

        return X3.o_2.a;
    }
}
