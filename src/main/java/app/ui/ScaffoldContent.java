/*
 * Function2 that forwards its captured state, callbacks and three flags to one of two
 * OnboardingUtils composables. The constructor used fixes index: the first overload gives 0 and
 * OnboardingLayout, and the second gives 1 and OnboardingContent. Both overloads store into the
 * same fields. The composables therefore receive content, topContent, bodyContent and
 * bottomContent in the same order, whichever constructor argument order was used.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.onboarding.OnboardingUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2<Object, Object, Object> {
    // The trailing int is ignored; each constructor selects its own variant.
    public ScaffoldContent(boolean flag1, boolean flag2, boolean flag3, MutableState state,
                    Function0 content, Function1 topContent, Function1 bodyContent, Function1 bottomContent, int unused) {
        // Index 0 sends invoke down the OnboardingLayout path.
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
     * Here the Function0 comes last. This overload always sets index 1.
     */
    public ScaffoldContent(boolean flag1, boolean flag2, boolean flag3, MutableState state,
                    Function1 topContent, Function1 bodyContent, Function1 bottomContent, Function0 content, int unused) {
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

    /**
     * 0 selects OnboardingLayout; any other value selects OnboardingContent.
     */
    public final int index;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final MutableState state;
    public final Function0 content;
    public final Function1 topContent;
    public final Function1 bodyContent;
    public final Function1 bottomContent;

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is only required to be a non-null Integer, and its value is ignored. updateChangedFlags(1) is
        // passed instead.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The three flags follow the four callbacks, in the order flagA, flagB, flagC.
                OnboardingUtils.OnboardingLayout(state, content, topContent, bodyContent, bottomContent, flagA, flagB, flagC,
                        composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Same arguments as case 0; only the target composable differs.
                OnboardingUtils.OnboardingContent(state, content, topContent, bodyContent, bottomContent, flagA, flagB, flagC,
                        composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
