/*
 * Compose content function that builds the pieces of a cached grid and hands them to
 * CacheComposables.grid. It returns early when the low two bits of p2 equal 2 and utils.B() is
 * true. Otherwise it derives a cell value from expanded, a shape from cornerRadius, and a weighted
 * modifier whose padding depends on paddingFlag. It then memoizes a LazyGridContent built from the
 * captured states, view model and numbers. composer.W and composer.p(false) bracket that lookup.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import app.cache.ui.CacheComposables;
import app.compose.modifier.ModifierSpec;
import app.functions.Callback1;
import app.functions.ComposeFunction;
import layout.ContextHolder;
import app.prefs.PrefsMode;
import app.storage2.FileSelectionViewModel;
import app.support.PreconditionChecks;

public final class AnimatedContentLambda implements ComposeFunction {
    public AnimatedContentLambda(boolean flag, float corner, W.V_2 p3, H.E_2 colors,
                          W.V_2 p5, Context ctx, ModifierSpec config, PrefsMode prefs,
                          FileSelectionViewModel nav, W.V_2 extra, float elevation) {
        this.expanded = flag;
        this.cornerRadius = corner;
        this.paddingFlag = p3;
        this.colors = colors;
        this.selectedState = p5;
        this.context = ctx;
        this.config = config;
        this.mode = prefs;
        this.navigator = nav;
        this.extraState = extra;
        this.elevation = elevation;
    }

    public final boolean expanded;
    public final float cornerRadius;
    public final W.V_2 paddingFlag;
    public final H.E_2 colors;
    public final W.V_2 selectedState;
    public final Context context;
    public final ModifierSpec config;
    public final PrefsMode mode;
    public final FileSelectionViewModel navigator;
    public final W.V_2 extraState;
    public final float elevation;

    @Override
    public Object invoke(Object p1, Object p2) {
        W.k_2 p1Composer = (W.k_2) p1;
        // The check needs both conditions. If p2 is 6 (6 & 3 = 2) and B() is true, R() runs and
        // nothing is built. If p2 is 7 (7 & 3 = 3), the method always goes on to build.
        if ((((Number) p2).intValue() & 3) == 2) {
            W.n_2 utils = (W.n_2) p1Composer;
            if (utils.B()) {
                utils.R();
                return X3.o_2.a;
            }
        }

        // expanded gives 125 and otherwise 100; this number is the only argument to H.a_2.
        float f = expanded ? 125 : 100;
        H.a_2 gridCells = new H.a_2(f);

        float radius = cornerRadius;
        // All four arguments are the same cornerRadius, so a radius of 12 gives 12 on each corner.
        ContextHolder utils2 = new ContextHolder(radius, radius, radius, radius);

        i0.m_2 companion = i0.m_2.a;
        float weight = 1.0F;
        // The second argument is 20 when paddingFlag holds true and 0 when it holds false. Its
        // value must be a non-null Boolean, because it is cast and unboxed.
        i0.p_2 paddingModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(companion, 1.0F),
                ((Boolean) paddingFlag.getValue()).booleanValue() ? (float) 20 : 0, 0.0F, 2);

        // The weight is the constant 1.0F, so this check passes and f2 is 1.0F. The clamp only
        // replaces values above Float.MAX_VALUE.
        if (!(1.0F > 0.0)) {
            PreconditionChecks.check("invalid weight; must be greater than zero");
        }

        float f2 = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight;
        i0.p_2 modifier = paddingModifier.c(new LayoutWeightElement(f2, true));

        W.n_2 composer = (W.n_2) p1Composer;
        // composer.W(-1224400529) and composer.p(false) enclose the memo lookup; keep them paired
        // around it.
        composer.W(-1224400529);
        // The checks are combined with |=, not ||, so every check runs on every pass even after an
        // earlier one returned true. Together they cover every constructor argument of
        // LazyGridContent.
        boolean updated = composer.g(selectedState);
        updated |= composer.i(context);
        updated |= composer.i(config);
        // mode is compared by its ordinal int rather than by the enum object.
        updated |= composer.e(mode.ordinal());
        updated |= composer.i(navigator);
        // cornerRadius and elevation go into LazyGridContent and are tracked by their bits, so
        // changing either rebuilds the cached content.
        updated |= composer.g(extraState);
        updated |= composer.e(Float.floatToIntBits(cornerRadius));
        updated |= composer.e(Float.floatToIntBits(elevation));

        Object found = composer.L();
        // A new LazyGridContent is built and stored with h0 when any check returned true, or when
        // L() returned W.j_2.a. Otherwise the object returned by L() is reused.
        if (updated || found == W.j_2.a) {
            found = new LazyGridContent(selectedState, context, config, cornerRadius, elevation,
                    mode, navigator, extraState);
            composer.h0(found);
        }

        // The stored object must be a Callback1, so only a LazyGridContent stored through h0 keeps
        // this cast valid.
        Callback1 content = (Callback1) found;
        composer.p(false);

        CacheComposables.grid(gridCells, modifier, colors, utils2, null, null, null,
                false, null, content, composer, 3072, 1008);
        return X3.o_2.a;
    }
}
