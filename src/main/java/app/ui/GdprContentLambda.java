/*
 * Compose content for GDPRActivity in two variants chosen by index. The default variant collects
 * the theme mode from the view model's countFlow and resolves it to a dark flag. It then renders
 * RenderSurface with a remembered lambda that is an index 0 instance holding the same activity.
 * The inner variant sets portrait orientation on non-tablet layouts and draws GdprScreen. Both
 * return early when the low two bits of p2 equal 2 and the composer is skipping.
 */
package app.ui;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.dialog.ComposeUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;
import theme.RenderSurface;
import app.ui.onboarding.OnboardingUtils;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.GDPRActivity;

public final class GdprContentLambda implements Function2<Object, Object, Object> {
    public GdprContentLambda(GDPRActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    public final int index;
    public final GDPRActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 = 6 (6 & 3 = 2) skips when getSkipping() is true; p2 = 7 always draws.
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Orientation 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and is only requested
                // when isTabletLayout returns false.
                if (!ComposeUiKt.isTabletLayout(composer)) {
                    activity.setRequestedOrientation(1);
                }

                GdprScreenKt.GdprScreen(composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                // The skip check and getSkipping() share one condition here. The result matches the
                // nested form used in index 0.
                if ((((Number) p2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The collected value must be a non-null Number. Because it is read as Compose
                // state, a new value on countFlow recomposes this variant and recomputes dark.
                int mode = ((Number) SnapshotStateKt.collectAsState((StateFlow) OnboardingUtils.getThemeModeViewModel(composer).countFlow, null, composer, 0, 1).getValue()).intValue();
                ComposerImpl utils = (ComposerImpl) composer;
                // Keep utils.startReplaceGroup and the matching utils.endReplaceGroup() paired in this order, with the
                // theme decision between them.
                utils.startReplaceGroup(-178031419);
                // 1 forces light, 2 forces dark, anything else follows the system.
                boolean dark = mode != 1 ? mode != 2 ? DarkThemeKt.isSystemInDarkTheme(utils, 0) : true : false;
                utils.endReplaceGroup();
                // dark is boxed and passed as the third argument. For example, mode 2 gives true
                // whatever the system setting, while mode 0 uses isSystemInDarkTheme.
                RenderSurface.render(false, false, Boolean.valueOf(dark), ComposableLambdaKt.rememberComposableLambda(1595778856, true,
                        new GdprContentLambda(activity, 0), utils, 54), utils, 3120, 1);
                return Unit.INSTANCE;
            }
        }
    }
}
