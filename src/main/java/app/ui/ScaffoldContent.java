package app.ui;

import app.functions.Action;
import app.functions.Callback1;
import app.functions.ComposeFunction;
import app.ui.onboarding.OnboardingUtils;

/**
 * Index 0 calls OnboardingLayout and index 1 calls OnboardingContent, each with identical
 * arguments. Which constructor is used decides the index, not the trailing int.
 */
public final class ScaffoldContent implements ComposeFunction {
    // The trailing int is ignored; each constructor selects its own variant.
    public ScaffoldContent(boolean flag1, boolean flag2, boolean flag3, W.V_2 state,
                    Action content, Callback1 topContent, Callback1 bodyContent, Callback1 bottomContent, int unused) {
        this.index = 0;
        this.flagA = flag1;
        this.flagB = flag2;
        this.flagC = flag3;
        this.state = state;
        this.content = content;
        this.topContent = topContent;
        this.bodyContent = bodyContent;
        this.bottomContent = bottomContent;
    }

    /**
     * Here the Action comes last. This overload always sets index 1.
     */
    public ScaffoldContent(boolean flag1, boolean flag2, boolean flag3, W.V_2 state,
                    Callback1 topContent, Callback1 bodyContent, Callback1 bottomContent, Action content, int unused) {
        this.index = 1;
        this.flagA = flag1;
        this.flagB = flag2;
        this.flagC = flag3;
        this.state = state;
        this.topContent = topContent;
        this.bodyContent = bodyContent;
        this.bottomContent = bottomContent;
        this.content = content;
    }

    public final int index;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final W.V_2 state;
    public final Action content;
    public final Callback1 topContent;
    public final Callback1 bodyContent;
    public final Callback1 bottomContent;

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is only required to be a non-null Integer, and its value is ignored. W.b_2.s(1) is
        // passed instead.
        switch (this.index) {
            case 0: {
                W.k_2 composer = (W.k_2) p1;
                ((Integer) p2).getClass();
                OnboardingUtils.OnboardingLayout(W.b_2.s(1), composer,
                        state, content, topContent, bodyContent, bottomContent, flagA, flagB, flagC);
                return X3.o_2.a;
            }
            // Only index 1 reaches this branch, since the constructors set no other value.
            default: {
                W.k_2 composer = (W.k_2) p1;
                ((Integer) p2).getClass();
                OnboardingUtils.OnboardingContent(W.b_2.s(1), composer,
                        state, content, topContent, bodyContent, bottomContent, flagA, flagB, flagC);
                return X3.o_2.a;
            }
        }
    }
}
