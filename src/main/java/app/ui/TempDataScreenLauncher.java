package app.ui;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.cache.ui.CacheComposables;
import app.prefs.CacheType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.RenderSurface;

/**
 * Content of TempDataActivity. Variant 0 draws the cache screen of the type; any other variant
 * wraps variant 0 in the app theme (RenderSurface), as the activity passes it.
 */
public final class TempDataScreenLauncher implements Function2<Composer, Integer, Unit> {
    public final Activity activity;
    public final CacheType cacheType;
    public final int variant;

    public TempDataScreenLauncher(Activity activity, CacheType cacheType, int variant) {
        this.activity = activity;
        this.cacheType = cacheType;
        this.variant = variant;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The low two bits equal to 2 mean no inputs changed, so a skipping composer jumps to the
        // group end.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (variant == 0) {
            CacheComposables.CacheMainScreen(cacheType, composer, 0);
        } else {
            TempDataScreenLauncher content = new TempDataScreenLauncher(activity, cacheType, 0);
            RenderSurface.render(false, false, null, ComposableLambdaKt.rememberComposableLambda(-1046412364, true, content, composer, 54), composer, 3072, 7);
        }
        return Unit.INSTANCE;
    }
}
