/*
 * Draws a weighted content area in Compose: it builds a modifier from c_2.e on the companion
 * modifier, chains a LayoutWeightElement of weight 1 with fill, and passes it with the scaffold
 * state to UiHelper.showIconComposable. The content callback is a CategoryListContent stored in
 * the composer's remembered slot and recreated only when the controller, context, config, prefs or
 * size state changes. Label, icon, minWidth and spacing go into that callback but are not among
 * the change checks, so changing only them reuses the stored instance.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.c_2;
import app.mapping.AnimationSpecProvider;
import base.UnitValue;
import checks.PreconditionChecks;
import functions.Callback1;
import functions.ComposeFunction;
import modifiers.Modifier;
import modifiers.ModifierChain;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MutableState2;
import styles.ModifierSpec;
import app.support.UiHelper;
import theme.ThemeColors;
import app.storage2.FileSelectionViewModel;

public final class WeightedContentComposable implements ComposeFunction {
    public final AnimationSpecProvider scaffoldState;
    public final FileSelectionViewModel controller;
    public final Context context;
    public final ThemeColors config;
    public final ModifierSpec prefs;
    public final MutableState2 sizeState;
    public final MutableState2 labelState;
    public final float minWidth;
    public final float spacing;
    public final MutableState2 iconState;

    public WeightedContentComposable(AnimationSpecProvider scaffoldState, FileSelectionViewModel controller, Context context, ThemeColors config, ModifierSpec prefs, MutableState2 sizeState, MutableState2 labelState, float minWidth, float spacing, MutableState2 iconState) {
        this.scaffoldState = scaffoldState;
        this.controller = controller;
        this.context = context;
        this.config = config;
        this.prefs = prefs;
        this.sizeState = sizeState;
        this.labelState = labelState;
        this.minWidth = minWidth;
        this.spacing = spacing;
        this.iconState = iconState;
    }

    @Override  // functions.ComposeFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        LayoutWeightElement weightElement;
        WeightedContentComposable self;
        Composer composer = (Composer)composerArg;
        // Skips to the group end only when the low two changed bits equal 2 and the composer
        // allows skipping.
        if((((Number)changedArg).intValue() & 3) != 2 || !((ComposerImpl)composer).shouldSkip()) {
            Modifier companion = Modifier.companion;
            ModifierChain fillModifier = c_2.e(companion, 1.0f);
            // The weight is the constant 1.0, so this requirement passes; a weight of zero or less
            // would fail with the given message.
            if(!(1.0f > 0.0)) {
                PreconditionChecks.require("invalid weight; must be greater than zero");
            }
            // Weights above the largest float would be clamped to Float.MAX_VALUE; with 1.0 the
            // else branch builds the element, and true is its fill flag.
            if(1.0f > 3.4028235E38f) {
                weightElement = new LayoutWeightElement(Float.MAX_VALUE, true);
                self = this;
            }
            else {
                self = this;
                weightElement = new LayoutWeightElement(1.0f, true);
            }
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startGroup(-1224400529);
            // Uses changed for config and sizeState but changedInstance for the other three; the
            // non-short-circuit OR makes all five checks run and record their values.
            boolean z = composerImpl.changedInstance(self.controller) | composerImpl.changedInstance(self.context) | composerImpl.changed(self.config) | composerImpl.changedInstance(self.prefs) | composerImpl.changed(self.sizeState);
            Object remembered = composerImpl.rememberedValue();
            // ComposerEmpty.EMPTY marks a slot never written, so the content is also created on
            // first composition.
            if(z || remembered == ComposerEmpty.EMPTY) {
                Object content = new CategoryListContent(self.labelState, self.controller, self.context, self.config, self.prefs, self.minWidth, self.spacing, self.sizeState, self.iconState);
                composerImpl.updateRememberedValue(content);
                remembered = content;
            }
            composerImpl.endGroup(false);
            // The fill modifier comes first and the weight element is appended with then, so both
            // apply to the shown content.
            UiHelper.showIconComposable(0, 0x1FC, null, null, null, self.scaffoldState, composerImpl, null, fillModifier.then(weightElement), ((Callback1)remembered), null, false);
        }
        else {
            ((ComposerImpl)composer).skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
