/*
 * Function2 that re-calls j0_2.f with the captured flags, seed, label and two callbacks, plus the
 * composer it receives. The caller's changed argument is unboxed and dropped. The flags actually
 * passed come from mask with its lowest bit set, run through updateChangedFlags, so mask 6 becomes
 * updateChangedFlags(7).
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.datastore.preferences.protobuf.j0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelCallback implements Function2 {
    public final int flags;
    public final long seed;
    public final String label;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int mask;

    public LabelCallback(int flags, long seed, String label, Function0 onFirst, Function0 onSecond, int mask) {
        this.flags = flags;
        this.seed = seed;
        this.label = label;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast only checks the type, and the local is never read. A non-Composer or
        // non-Integer argument throws ClassCastException.
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        j0_2.f(this.flags, seed, label, onFirst, onSecond, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
        return Unit.INSTANCE;
    }
}
