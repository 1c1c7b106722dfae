/*
 * Function2 that re-calls RecycleBinScreen.show with the captured enabled flag and two callbacks,
 * plus the composer it receives. The caller's changed argument is unboxed and ignored. mask, with
 * its lowest bit set, goes through updateChangedFlags, so mask 2 becomes updateChangedFlags(3).
 * index is passed last, after the flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import screens.RecycleBinScreen;

public final class ToggleCallback implements Function2 {
    public final boolean enabled;
    public final Function1 onToggle;
    public final Function0 onDismiss;
    public final int mask;
    public final int index;

    public ToggleCallback(boolean enabled, Function1 onToggle, Function0 onDismiss, int mask, int index) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.mask = mask;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A non-Composer or non-Integer argument fails these casts with ClassCastException.
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        RecycleBinScreen.show(enabled, onToggle, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), index);
        return Unit.INSTANCE;
    }
}
