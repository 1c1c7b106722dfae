package app.ui;

import app.compose.base.ComposableLambdas;
import app.dialog.ComposeUiKt;
import app.functions.ComposeFunction;
import theme.RenderSurface;
import app.ui.onboarding.OnboardingUtils;
import app.util.CloseUtil;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.PermissionActivity;

/**
 * The default index resolves the theme and renders a nested index-0 instance. Index 0 forces
 * portrait on non-tablet layouts and shows the permission screen.
 */
public final class PermissionContentLambda implements ComposeFunction {
    public PermissionContentLambda(PermissionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    public final int index;
    public final PermissionActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                W.k_2 composer = (W.k_2) p1;
                if ((((Number) p2).intValue() & 3) == 2) {
                    W.n_2 utils = (W.n_2) composer;
                    if (utils.B()) {
                        utils.R();
                        return X3.o_2.a;
                    }
                }

                if (!ComposeUiKt.isTabletLayout(composer)) {
                    activity.setRequestedOrientation(1);
                }

                OnboardingUtils.PermissionScreen(0, composer);
                return X3.o_2.a;
            }
            default: {
                W.k_2 composer = (W.k_2) p1;
                // The skip check and utils.B() share one condition here. The result matches the
                // nested form used in index 0.
                if ((((Number) p2).intValue() & 3) == 2 && ((W.n_2) composer).B()) {
                    ((W.n_2) composer).R();
                    return X3.o_2.a;
                }
                int mode = ((Number) androidx.compose.runtime.d_2.a(OnboardingUtils.getThemeModeViewModel(composer).themeModeFlow, composer).getValue()).intValue();
                W.n_2 utils = (W.n_2) composer;
                // Keep utils.W and the matching utils.p(false) paired in this order, with the
                // theme decision between them.
                utils.W(646696837);
                // 1 forces light, 2 forces dark, anything else follows the system.
                boolean dark = mode != 1 ? mode != 2 ? CloseUtil.isDarkTheme(utils) : true : false;
                utils.p(false);
                RenderSurface.render(false, false, Boolean.valueOf(dark), ComposableLambdas.composableLambda(-1662622104,
                        new PermissionContentLambda(activity, 0), utils), utils, 3120, 1);
                return X3.o_2.a;
            }
        }
    }
}
