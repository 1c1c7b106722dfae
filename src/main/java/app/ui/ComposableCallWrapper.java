package app.ui;

import android.content.Context;

import components.CacheComponents;
import core.Unit;
import app.storage.model.TempFileItem;
import functions.Action;
import functions.ComposeFunction;
import layout.ModifierSpec;
import runtime.ComposeChangeFlags;
import runtime.Composer;
import theme.ThemeColors;

/**
 * Holds every argument of one CacheThumbnail call so the same call can be repeated. The last
 * constructor parameter is not stored.
 */
public final class ComposableCallWrapper implements ComposeFunction {
    public final Context context;
    public final ModifierSpec modifier;
    public final float width;
    public final float height;
    public final TempFileItem shape;
    public final long color;
    public final ThemeColors colors;
    public final Action onClick;
    public final Action content;
    public final boolean enabled;
    public ComposableCallWrapper(Context context, ModifierSpec modifierSpec, float f, float f2, TempFileItem tempFileItem, long j, ThemeColors themeColors, Action action, Action action2, boolean z, int i) {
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
        // A fixed 3457 is passed every time, whatever values were captured.
        int changed = ComposeChangeFlags.updateChangedFlags(3457);
        Action action = this.content;
        boolean z = this.enabled;
        CacheComponents.CacheThumbnail(this.context, this.modifier, this.width, this.height, this.shape, this.color, this.colors, this.onClick, action, z, composer, changed);
        return Unit.INSTANCE;
    }
}
