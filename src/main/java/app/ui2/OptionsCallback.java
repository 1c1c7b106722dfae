/*
 * Function2 that re-calls ComposeUiKt.showFilterSection with the eight values captured at
 * construction, plus the composer it receives, then returns Unit. The caller's changed argument is
 * unboxed and discarded, so it has no effect on the call.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.dialog.ComposeUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OptionsCallback implements Function2 {
    public final int flags;
    public final MutableState state;
    public final String key;
    public final String[] options;
    public final MutableState selected;
    public final int mode;
    public final CoroutineScope scope;
    public final z.o0_2 sink;

    public OptionsCallback(int flags, MutableState state, String key, String[] options, MutableState selected, int mode, CoroutineScope scope, z.o0_2 sink, int mask) {
        this.flags = flags;
        this.state = state;
        this.key = key;
        this.options = options;
        this.selected = selected;
        this.mode = mode;
        this.scope = scope;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A composer or changed value of the wrong type fails these casts with ClassCastException
        // before anything is shown.
        Composer unused = (Composer) composer;
        ((Integer) changed).intValue();
        // The changed flags here are one fixed constant run through updateChangedFlags, the same
        // on every call whatever the caller passed.
        ComposeUiKt.showFilterSection(this.flags, state, key, options, selected, mode, scope, sink, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(196615));
        return Unit.INSTANCE;
    }
}
