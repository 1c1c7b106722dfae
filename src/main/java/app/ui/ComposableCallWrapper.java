/*
 * Holds the arguments for CacheThumbnailKt.CacheThumbnail and replays them on invoke with the
 * given Composer, using the CacheComposables singleton as receiver. Each field's type, not its
 * name, shows what it holds: modifier is a coil ImageLoader and shape is a TempFileItem, and both
 * are passed by position in that order.
 */
package app.ui;

import android.content.Context;

import app.cache.ui.CacheComposables;
import app.cache.ui.CacheThumbnailKt;
import kotlin.Unit;
import app.storage.model.TempFileItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import coil.ImageLoader;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import theme.ThemeColors;

public final class ComposableCallWrapper implements Function2 {
    public final Context context;
    public final ImageLoader modifier;
    public final float width;
    public final float height;
    public final TempFileItem shape;
    public final long color;
    public final ThemeColors colors;
    public final Function0 onClick;
    public final Function0 content;
    public final boolean enabled;
    /**
     * Arguments map one-to-one onto fields in order, from context through enabled.
     */
    public ComposableCallWrapper(Context context, ImageLoader modifierSpec, float f, float f2, TempFileItem tempFileItem, long j, ThemeColors themeColors, Function0 action, Function0 action2, boolean z, int i) {
        this.context = context;
        this.modifier = modifierSpec;
        this.width = f;
        this.height = f2;
        this.shape = tempFileItem;
        this.color = j;
        this.colors = themeColors;
        this.onClick = action;
        this.content = action2;
        this.enabled = z;
    }

    @Override // functions.ComposeFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags come from the constant 3457 on every call, independent of the second invoke
        // argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3457);
        Function0 action = this.content;
        boolean z = this.enabled;
        // The trailing 0 is a separate fixed argument after the changed flags.
        CacheThumbnailKt.CacheThumbnail(CacheComposables.INSTANCE, this.context, this.modifier, this.width, this.height, this.shape, this.color, this.colors, this.onClick, action, z, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
