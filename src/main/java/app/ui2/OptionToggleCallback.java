/*
 * Function2 that re-calls OnboardingUtils.showConfirmationDialog with the captured CleanMode
 * option, index, seed, enabled flag and two callbacks, plus the composer passed in. mask gets its
 * lowest bit set before updateChangedFlags, so mask 0 is sent as updateChangedFlags(1). The
 * caller's changed argument is unboxed and ignored, and a non-Integer value there throws
 * ClassCastException.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.prefs.CleanMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.onboarding.OnboardingUtils;

public final class OptionToggleCallback implements Function2 {
    public final CleanMode option;
    public final int index;
    public final long seed;
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int mask;

    public OptionToggleCallback(CleanMode option, int index, long seed, boolean enabled, Function0 onFirst, Function0 onSecond, int mask) {
        this.option = option;
        this.index = index;
        this.seed = seed;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        OnboardingUtils.showConfirmationDialog(this.option, index, seed, enabled, onFirst, onSecond, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
        return Unit.INSTANCE;
    }
}
