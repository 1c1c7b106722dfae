/*
 * A composable wrapper that replays the stored label, route, click callback and dismiss action
 * into UiHelpers.SortDialog on each invoke. It passes flags from the constant 1 and returns
 * NoValue.INSTANCE.
 */
package app.ui2;

import app.ui.helpers.UiHelpers;
import common.NoValue;
import functions.Action;
import functions.Callback1;
import functions.ComposeFunction;
import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class ButtonActionLambda implements ComposeFunction {
    public final String label;
    public final String route;
    public final Callback1 onClick;
    public final Action onDismiss;

    public ButtonActionLambda(String label, String route, Callback1 onClick, Action onDismiss, int changed) {
        this.label = label;
        this.route = route;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object p1, Object p2) {
        // Only the composer comes from the caller. The int argument is unboxed and dropped, so a
        // caller cannot change the flags sent on.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int $dirty = ComposeChangeFlags.updateChangedFlags(1);
        UiHelpers.SortDialog(this.label, this.route, this.onClick, this.onDismiss, composer, $dirty);
        return NoValue.INSTANCE;
    }
}
