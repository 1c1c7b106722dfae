/*
 * Composable wrapper picked by kind: kind 0 calls CoroutineUtils.FileSelectionScreen, and any
 * other kind calls OnboardingUtils.SelectionLayout. Each call receives the six stored
 * dependencies, cast to the types it takes, and the stored flags with bit 0 set, passed through
 * W.b_2.s.
 */
package app.ui;

import app.ads.AdLoadState;
import app.cache.ui.CoroutineUtils;
import app.storage.model.MainClass;
import app.storage2.FileSelectionViewModel;
import app.ui.onboarding.OnboardingUtils;
import theme.ThemeColors;

public final class ScreenLambda implements l4.e_2 {
    public final int kind;
    /**
     * Each dependency slot holds a different type per kind, so a wrong type for the kind fails
     * with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int flags;

    public ScreenLambda(Object dependency1, Object dependency2, Object dependency3, Object dependency4, Object dependency5, Object dependency6, int flags, int type) {
        this.kind = type;
        this.first = dependency1;
        this.second = dependency2;
        this.third = dependency3;
        this.fourth = dependency4;
        this.fifth = dependency5;
        this.sixth = dependency6;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        switch(kind) {
            case 0:
                W.k_2 k = (W.k_2) composer1;
                ((Integer) flags1).intValue();
                CoroutineUtils.FileSelectionScreen((MainClass) first, (W.V_2) second, (FileSelectionViewModel) third, (g0.s_2) fourth, (g0.s_2) fifth, (ThemeColors) sixth, k, W.b_2.s(this.flags | 1));
                return X3.o_2.a;
            default:
                W.k_2 k2 = (W.k_2) composer1;
                ((Integer) flags1).intValue();
                int n6 = W.b_2.s(flags | 1);
                e0.c_2 content = (e0.c_2) sixth;
                OnboardingUtils.SelectionLayout((G.B_2) first, (i0.p_2) second, (i0.p_2) third, (AdLoadState) fourth, (e0.c_2) fifth, content, k2, n6);
                return X3.o_2.a;
        }
    }
}
