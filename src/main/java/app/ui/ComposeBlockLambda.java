/*
 * A Function4 with six shared instances that differ only in index. For every index, invoke unboxes
 * p1 and p2 and casts p3 to a Composer. It then either skips to the group end or returns
 * Unit.INSTANCE without emitting anything. Indexes 0 to 4 have their own cases. Any other index,
 * such as INSTANCE5, runs the identical code after the switch.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ComposeBlockLambda implements Function4 {
    public static final ComposeBlockLambda INSTANCE0 = new ComposeBlockLambda(0);
    public static final ComposeBlockLambda INSTANCE1 = new ComposeBlockLambda(1);
    public static final ComposeBlockLambda INSTANCE2 = new ComposeBlockLambda(2);
    public static final ComposeBlockLambda INSTANCE3 = new ComposeBlockLambda(3);
    public static final ComposeBlockLambda INSTANCE4 = new ComposeBlockLambda(4);
    public static final ComposeBlockLambda INSTANCE5 = new ComposeBlockLambda(5);
    /**
     * Selects the switch case; values outside 0 to 4 use the trailing block.
     */
    public final int index;
    public ComposeBlockLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.index) {
            // p1 must be a Number and p2 a Boolean. Both are unboxed and the results are dropped,
            // so a null or another type throws before anything else runs.
            case 0: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                // The mask 0x81 keeps bits 0 and 7. The test holds only when bit 7 is set and bit
                // 0 is clear: 128 and 130 pass, 129 does not.
                Composer composer = (Composer) p3;
                // Nothing changed: skip the group.
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    // Skipping happens only when getSkipping() is also true; otherwise control
                    // falls through to the same return.
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                return Unit.INSTANCE;
            }
            // Case 1 repeats case 0 line for line, including the unboxing of p1 and p2.
            case 1: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                Composer composer = (Composer) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        // Both paths return Unit.INSTANCE. The early return differs only in having
                        // called utils.skipToGroupEnd() first.
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }
            // Same as case 0; the composer cast fails if p3 is not a ComposerImpl once the mask
            // test passes.
            case 2: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                Composer composer = (Composer) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                return Unit.INSTANCE;
            }
            // Same as case 0.
            case 3: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                Composer composer = (Composer) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                return Unit.INSTANCE;
            }
            // Same as case 0.
            case 4: {
                ((Number) p1).intValue();
                ((Boolean) p2).booleanValue();

                Composer composer = (Composer) p3;
                if ((((Number) p4).intValue() & 0x81) == 128) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                return Unit.INSTANCE;
            }
        }

        ((Number) p1).intValue();
        ((Boolean) p2).booleanValue();

        // Reached by any index other than 0 to 4, including INSTANCE5; it behaves exactly like
        // case 0.
        Composer composer = (Composer) p3;
        if ((((Number) p4).intValue() & 0x81) == 128) {
            ComposerImpl utils = (ComposerImpl) composer;
            if (utils.getSkipping()) {
                utils.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        return Unit.INSTANCE;
    }
}
