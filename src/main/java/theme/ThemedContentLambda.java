/*
 * Restart callback for RenderSurface.render: keeps the arguments of one render call and, when the
 * runtime invokes it with a composer, calls render again with them.
 */
package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final boolean darkTheme;
    public final boolean applySystemBars;
    public final Boolean lightBarsOverride;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public ThemedContentLambda(boolean darkTheme, boolean applySystemBars, Boolean lightBarsOverride, Function2 content, int changed, int defaults) {
        this.darkTheme = darkTheme;
        this.applySystemBars = applySystemBars;
        this.lightBarsOverride = lightBarsOverride;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Adds the value-1 bit to the captured flags before updateChangedFlags, while defaults
        // pass through unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 content = this.content;
        int defaults = this.defaults;
        RenderSurface.render(this.darkTheme, this.applySystemBars, this.lightBarsOverride, content, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
