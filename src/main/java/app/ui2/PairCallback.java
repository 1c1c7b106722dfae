/*
 * Function2 that re-calls ComposeUiKt.showRecycleBinDialog with the two captured callbacks and the
 * composer it is handed. mask, with its lowest bit set, goes through updateChangedFlags, so mask 4
 * arrives as updateChangedFlags(5).
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.dialog.ComposeUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairCallback implements Function2 {
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int mask;

    public PairCallback(Function0 onStart, Function0 onEnd, int mask) {
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        ComposeUiKt.showRecycleBinDialog(this.onStart, onEnd, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
        return Unit.INSTANCE;
    }
}
