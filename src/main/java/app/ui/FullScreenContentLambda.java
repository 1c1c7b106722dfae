/*
 * Compose content for FullScreenDialogsActivity in two variants chosen by index. The default
 * variant calls RenderSurface.render with a remembered lambda, which is a new index 0 instance of
 * this class holding the same activity. That inner variant sets portrait orientation when the
 * layout is not a tablet layout. It reads the theme, density, insets and layout direction from
 * composition locals and draws FullScreenDialogSurface with padding derived from the insets. Both
 * variants return early when the low two bits of p2 equal 2 and the composer is skipping.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import app.dialog.ComposeUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.RenderSurface;
import theme.ThemeColors;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity;

public final class FullScreenContentLambda implements Function2<Object, Object, Object> {
    /**
     * index 0 is the inner dialog body. Any other value is the outer wrapper that creates the
     * index 0 instance.
     */
    public FullScreenContentLambda(FullScreenDialogsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    public final int index;
    public final FullScreenDialogsActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) p1;

                // Both conditions are needed to skip. p2 = 6 matches (6 & 3 = 2) and skips if
                // getSkipping() is true, while p2 = 7 always recomposes.
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Orientation is set to 1, which is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, only
                // when isTabletLayout returns false. Tablets keep their current orientation.
                if (!ComposeUiKt.isTabletLayout(composer)) {
                    activity.setRequestedOrientation(1);
                }

                ComposerImpl utils = (ComposerImpl) composer;
                ThemeColors theme = (ThemeColors) utils.consume(RenderSurface.localThemeColors);

                Density density = (Density) utils.consume(CompositionLocalsKt.getLocalDensity());

                // local and parent come from two separate reads of the window insets on the same
                // composer. The insets take the system bars from the first and the display cutout
                // from the second.
                WindowInsets local = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, utils, 6);

                WindowInsets parent = WindowInsets_androidKt.getDisplayCutout(WindowInsets.Companion, utils, 6);
                // union takes the larger inset on each side, so the padding clears both the system
                // bars and any display cutout.
                WindowInsets holder = WindowInsetsKt.union(local, parent);

                // asPaddingValues needs the density read above to turn inset pixels into dp.
                PaddingValues holderState = WindowInsetsKt.asPaddingValues(holder, density);
                LayoutDirection layoutDirection = (LayoutDirection) utils.consume(CompositionLocalsKt.getLocalLayoutDirection());

                Context context = (Context) utils.consume(AndroidCompositionLocals_androidKt.getLocalContext());

                // Every value read through utils.consume above is captured by the dialog content
                // for this composition: a full-size surface with the dialog of the permission mode.
                FullScreenDialogContentKt.FullScreenDialogSurface(theme, activity, holderState, layoutDirection, utils, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2) {
                    ComposerImpl utils = (ComposerImpl) composer;
                    if (utils.getSkipping()) {
                        utils.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // rememberComposableLambda keys the wrapper with -476499076. The block it wraps is
                // a new index 0 instance of this class holding the same activity. The trailing
                // 3072 and 7 go to render unchanged.
                RenderSurface.render(false, false, null,
                        ComposableLambdaKt.rememberComposableLambda(-476499076, true,
                                new FullScreenContentLambda(activity, 0), composer, 54), composer, 3072, 7);
                return Unit.INSTANCE;
            }
        }
    }
}
