/*
 * Lets the Compose runtime re-run one dialog call. Each invoke takes a fresh Composer from the
 * caller, rebuilds the call from the stored fields and returns Unit.INSTANCE.
 */
package app.ui2;

import app.support.UiHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Composable wrapper that calls UiHelper.InfoDialog with the captured values. The flags field
 * goes through unchanged as the last argument.
 */
public final class ComposeBoxLambda implements Function2 {
    public final String text;
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int flags;

    public ComposeBoxLambda(String text, String subtitle, boolean enabled, boolean selected, Function0 onClick, int changed, int flags) {
        this.text = text;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer throws ClassCastException before any field is
        // read.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The changed-flags word comes from the fixed constant 385, not from a stored or passed
        // value, so every replay sends the same bits.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(385);
        Function0 action = onClick;
        int mask = flags;
        UiHelper.InfoDialog(text, subtitle, enabled, selected, action, composer, $dirty, mask);
        return Unit.INSTANCE;
    }
}
