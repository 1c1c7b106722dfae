/*
 * Function2 that re-calls j0_2.n with the captured RecycleBinFile, ModifierSpec, width and onDone,
 * plus the composer it receives. The changed flags are the fixed updateChangedFlags(385) on every
 * call. The caller's changed argument is unboxed and ignored, and a non-Integer value there throws
 * ClassCastException.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.datastore.preferences.protobuf.j0_2;
import app.storage.model.RecycleBinFile;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import spec.ModifierSpec;

public final class WidthCallback implements Function2 {
    public final ModifierSpec filter;
    public final float width;
    public final Function0 onDone;
    public final RecycleBinFile state;

    public WidthCallback(RecycleBinFile state, ModifierSpec filter, float width, Function0 onDone, int mask) {
        this.state = state;
        this.filter = filter;
        this.width = width;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        // Copying the fields to locals changes nothing, because all of them are final and hold the
        // values set at construction.
        RecycleBinFile state = this.state;
        float width = this.width;
        Function0 onDone = this.onDone;
        j0_2.n(state, filter, width, onDone, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return kotlin.Unit.INSTANCE;
    }
}
