/*
 * Compose content that returns early when the low two bits of p2 equal 2 and utils.B() is true.
 * Otherwise it builds a weighted modifier with ColorPalette.surface and ColorUtils.DEFAULT_SHAPE.
 * It then memoizes a ListContentLambda between utils.W and utils.p(false) and passes the modifier,
 * scope and content to UiHelper.showIconComposable.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import app.color.ColorPalette;
import app.color.ColorUtils;
import app.compose.modifier.ModifierSpec;
import app.mapping.AnimationSpecProvider;
import app.functions.Callback1;
import app.functions.ComposeFunction;
import app.storage2.StorageViewModel;
import app.support.PreconditionChecks;
import app.support.UiHelper;
import theme.ThemeColors;

public final class WeightedRowContent2 implements ComposeFunction {
    public WeightedRowContent2(AnimationSpecProvider scope, W.V_2 p2, ThemeColors p3, W.V_2 p4,
                        StorageViewModel p5, Context p6, ModifierSpec p7, W.V_2 p8, W.V_2 p9, float p10, float p11) {
        this.scope = scope;
        this.selectedFlag = p2;
        this.repository = p3;
        this.pressedFlag = p4;
        this.listState = p5;
        this.context = p6;
        this.config = p7;
        this.dismissFlag = p8;
        this.extraState = p9;
        this.weightX = p10;
        this.weightY = p11;
    }

    public final AnimationSpecProvider scope;
    public final W.V_2 selectedFlag;
    public final ThemeColors repository;
    public final W.V_2 pressedFlag;
    public final StorageViewModel listState;
    public final Context context;
    public final ModifierSpec config;
    public final W.V_2 dismissFlag;
    public final W.V_2 extraState;
    public final float weightX;
    public final float weightY;

    @Override
    public Object invoke(Object p1, Object p2) {
        W.k_2 composer = (W.k_2) p1;
        // p2 = 6 (6 & 3 = 2) takes the early return when B() is true; p2 = 7 always builds.
        if ((((Number) p2).intValue() & 3) == 2) {
            W.n_2 utils = (W.n_2) composer;
            if (utils.B()) {
                utils.R();
                return X3.o_2.a;
            }
        }

        i0.m_2 companion = i0.m_2.a;
        float eps = 1.0F;
        i0.p_2 element = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);

        // The weight is the constant 1.0F, so this check passes and f is 1.0F. The clamp only
        // replaces values above Float.MAX_VALUE.
        if (!(1.0F > 0.0)) {
            PreconditionChecks.check("invalid weight; must be greater than zero");
        }

        float f = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : eps;
        // The weighted modifier, the palette surface and the default shape go to
        // androidx.compose.foundation.a_2.c. The result, named gridCells, is passed later as the
        // ninth argument of showIconComposable.
        i0.p_2 gridCells = androidx.compose.foundation.a_2.c(element.c(new LayoutWeightElement(f, true)),
                ColorPalette.surface, ColorUtils.DEFAULT_SHAPE);
        W.n_2 utils = (W.n_2) composer;
        utils.W(-1224400529);

        // The seven checks are combined with |=, so every check runs. extraState, weightX and
        // weightY go into ListContentLambda but are not checked, so a change to only those does
        // not by itself set state.
        boolean state = utils.g(selectedFlag);

        state |= utils.g(repository);

        state |= utils.g(pressedFlag);

        state |= utils.i(listState);

        state |= utils.i(context);

        state |= utils.i(config);

        state |= utils.g(dismissFlag);

        // Rebuild the content lambda only when one of its inputs changed.
        Object rememberedValue = utils.L();
        if (state || rememberedValue == W.j_2.a) {
            ListContentLambda rememberedValue3 = new ListContentLambda(selectedFlag, repository, extraState, listState,
                    pressedFlag, context, config, weightX, weightY, dismissFlag);
            // The new instance is stored with h0, and the local is reassigned so that this pass
            // uses the fresh lambda.
            utils.h0(rememberedValue3);
            rememberedValue = rememberedValue3;
        }

        // The stored object must be a Callback1, so only a ListContentLambda stored through h0
        // keeps this cast valid.
        Callback1 content = (Callback1) rememberedValue;
        utils.p(false);

        // scope is passed as the sixth argument and content as the tenth; the other arguments are
        // fixed values or null.
        UiHelper.showIconComposable(0, 508, null, null, null,
                scope, utils, null, gridCells, content,
                null, false);
        return X3.o_2.a;
    }
}
