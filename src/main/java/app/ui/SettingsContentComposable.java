/*
 * Builds the settings UI in two layers chosen by kind. The default kind wraps a kind 0 instance in
 * RenderSurface.render through rememberComposableLambda. Kind 0 then locks portrait orientation on
 * non-tablet layouts and shows SettingsScreen. Both branches skip work when the low two bits of
 * the second argument equal 2 and the composer is skipping.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import theme.RenderSurface;
import app.dialog.ComposeUiKt;

public final class SettingsContentComposable implements Function2 {
    public final int kind;
    public final SettingsActivity activity;
    public SettingsContentComposable(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // Skipping needs both conditions: flags 2 or 6 (6 & 3 is 2) with a skipping
                // composer jump to the group end, while flags 0 or 1 always recompose.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    if (!ComposeUiKt.isTabletLayout(composer)) {
                        // 1 is SCREEN_ORIENTATION_PORTRAIT; this call runs each time this branch
                        // recomposes, not once.
                        this.activity.setRequestedOrientation(1);
                    }
                    SettingsScreenKt.SettingsScreen(composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // Wraps a new kind 0 instance for the same activity; the key and the numeric
                    // arguments are fixed constants.
                    RenderSurface.render(false, true, null, ComposableLambdaKt.rememberComposableLambda(1022807592, true, new SettingsContentComposable(this.activity, 0), composer2, 54), composer2, 3120, 5);
                }
                return Unit.INSTANCE;
        }
    }
}
