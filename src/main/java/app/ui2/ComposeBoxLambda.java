package app.ui2;

import app.support.UiHelper;
import common.NoValue;
import functions.Action;
import functions.ComposeFunction;
import runtime.ComposeChangeFlags;
import runtime.Composer;

/**
 * Composable wrapper that calls UiHelper.showInfoDialog with the captured values. The flags field
 * goes through unchanged as the last argument.
 */
public final class ComposeBoxLambda implements ComposeFunction {
    public final String text;
    public final String subtitle;
    public final boolean enabled;
    public final boolean selected;
    public final Action onClick;
    public final int flags;

    public ComposeBoxLambda(String text, String subtitle, boolean enabled, boolean selected, Action onClick, int changed, int flags) {
        this.text = text;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Constant flags are used here. The changed constructor argument plays no part.
        int $dirty = ComposeChangeFlags.updateChangedFlags(385);
        Action action = onClick;
        int mask = flags;
        UiHelper.showInfoDialog(text, subtitle, enabled, selected, action, composer, $dirty, mask);
        return NoValue.INSTANCE;
    }
}
