/*
 * Composable lambda for the splash screen, in two variants. Variant 0 calls routeToNextScreen on
 * the activity each time it composes. Any other variant, when isAndroid12Plus is true, wraps a
 * variant 0 instance in a remembered composable lambda and draws it through RenderSurface.render.
 * Both skip their body when Compose reports that nothing changed.
 */
package app.ui;

import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SplashActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.RenderSurface;

public final class SplashContentLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final SplashActivity activity;

    public SplashContentLambda(SplashActivity splashActivity, int n) {
        this.variant = n;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                // When the low two bits of the changed argument are 2 and the composer is
                // skipping, the group is skipped and the previous output stands.
                if ((((Number) intValue).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                int i = SplashActivity.startCount;
                this.activity.routeToNextScreen();
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if ((((Number) intValue).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // When the flag is false, nothing is rendered and the activity is not routed from
                // here.
                if (this.activity.isAndroid12Plus) {
                    SplashContentLambda splashContentLambda = new SplashContentLambda(this.activity, 0);
                    RenderSurface.render(false, false, null, ComposableLambdaKt.rememberComposableLambda(-1982254141, true, splashContentLambda, composer3, 54), composer3, 3072, 7);
                }
                return Unit.INSTANCE;
        }
    }
}
