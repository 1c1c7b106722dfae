package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.color.ColorPalette;
import app.compose.base.ComposableLambdas;
import app.compose.local.LocalDensityKeys;
import app.dialog.ComposeUiKt;
import app.functions.ComposeFunction;
import app.layout.InsetsHolder;
import app.layout.LayoutProvider;
import app.layout.ScopeHolder;
import theme.RenderSurface;
import theme.ThemeColors;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity;

import java.util.WeakHashMap;

/**
 * Index 0 draws the dialog body. Any other index wraps a fresh index-0 instance in
 * RenderSurface.render, so the non-zero instance is the entry point.
 */
public final class FullScreenContentLambda implements ComposeFunction {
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
                W.k_2 composer = (W.k_2) p1;

                // The skip check needs the low two bits of p2 to be binary 10. For example, 6 & 3
                // = 2 may skip, while 7 & 3 = 3 always draws.
                if ((((Number) p2).intValue() & 3) == 2) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                // Non-tablet layouts are forced to portrait (1) on every pass through here. Tablet
                // layouts keep whatever orientation the activity already has.
                if (!ComposeUiKt.isTabletLayout(composer)) {
                    activity.setRequestedOrientation(1);
                }

                W.Q0_2 localContent = RenderSurface.localContentColor;
                W.n_2 utils = (W.n_2) composer;
                ThemeColors theme = (ThemeColors) utils.k(localContent);

                c1.l density = (c1.l) utils.k(LocalDensityKeys.density);

                WeakHashMap map = ScopeHolder.map;
                // local and parent come from two separate E.b_2.e calls on the same composer. The
                // insets take start from the first and end from the second.
                ScopeHolder local = E.b_2.e(utils);

                ScopeHolder parent = E.b_2.e(utils);
                InsetsHolder holder = new InsetsHolder(local.start, parent.end);

                LayoutProvider holderState = new LayoutProvider(holder,
                        (c1.c_2) utils.k(LocalDensityKeys.layoutDirection));

                Context context = (Context) utils.k(AndroidCompositionLocals_androidKt.b);

                // Every value read through utils.k above is captured by FullScreenDialogContent
                // for this composition.
                S.L1_2.a(androidx.compose.foundation.layout.c_2.c(i0.m_2.a, 1.0F), null, ColorPalette.surface, 0L,
                        0.0F, 0.0F, null,
                        ComposableLambdas.composableLambda(-424696617,
                                new FullScreenDialogContent(holderState, density, theme, activity), utils),
                        utils, 12583302, 122);
                return X3.o_2.a;
            }
            default: {
                W.k_2 composer = (W.k_2) p1;
                if ((((Number) p2).intValue() & 3) == 2) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                RenderSurface.render(false, false, null,
                        ComposableLambdas.composableLambda(-476499076,
                                new FullScreenContentLambda(activity, 0), composer), composer, 3072, 7);
                return X3.o_2.a;
            }
        }
    }
}
