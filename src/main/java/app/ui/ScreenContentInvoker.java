/*
 * When invoked with a Composer, shows the settings screen through
 * ContentScreens.showSettingsScreen, passing the stored enabled flag and the flags from
 * updateChangedFlags(1).
 */
package app.ui;

import content.ContentScreens;
import core.Unit;
import functions.ComposeFunction;
import runtime.ComposeChangeFlags;
import runtime.Composer;

public final class ScreenContentInvoker implements ComposeFunction {
    public final boolean enabled;
    public ScreenContentInvoker(boolean z, int i) {
        this.enabled = z;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = ComposeChangeFlags.updateChangedFlags(1);
        ContentScreens.showSettingsScreen(this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
