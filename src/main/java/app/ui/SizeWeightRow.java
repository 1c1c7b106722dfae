/*
 * Composable body that lays out a scrollable grid panel from the cache UI. It picks the minimum
 * cell width from compact, pads evenly by size, stretches the panel with a weight of 1, and hands
 * CacheScrollablePanel a remembered ContentGridLambda that receives the states, context, colours,
 * spacing and view model captured here.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.cache.ui.CacheComposables;
import app.storage2.StorageViewModel;
import functions.Callback1;
import functions.ComposeFunction;
import grid.AdaptiveCells;
import grid.LazyGridState;
import lang.Unit;
import layout.ContextHolder;
import modifier.EmptyModifier;
import modifier.ModifierChain;
import preconditions.PreconditionChecks;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MutableState2;
import styles.ModifierSpec;

public final class SizeWeightRow implements ComposeFunction {
    public final MutableState2 expanded;
    public final boolean compact;
    public final Context context;
    public final float size;
    public final ModifierSpec colors;
    public final float spacing;
    public final StorageViewModel viewModel;
    public final LazyGridState shape;
    public final MutableState2 selected;

    public SizeWeightRow(boolean z, float f, LazyGridState lazyGridState, MutableState2 expanded, Context context, ModifierSpec colors, StorageViewModel viewModel, MutableState2 selected, float f2) {
        this.compact = z;
        this.size = f;
        this.shape = lazyGridState;
        this.expanded = expanded;
        this.context = context;
        this.colors = colors;
        this.viewModel = viewModel;
        this.selected = selected;
        this.spacing = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flags' low two bits equal 2 and B() returns true, R() is called and the panel
        // is not built at all.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }
        // Adaptive cells get a minimum width of 125 when compact and 100 otherwise.
        float f = this.compact ? 125 : 100;
        AdaptiveCells adaptiveCells = new AdaptiveCells(f);
        float f2 = this.size;
        // The same size value goes to all four sides.
        ContextHolder contextHolder = new ContextHolder(f2, f2, f2, f2);
        ModifierChain modifierE = androidx.compose.foundation.layout.c_2.e(EmptyModifier.INSTANCE, 1.0f);
        // The weight is the constant 1.0, so this check never throws and the clamp below keeps it
        // at 1.0; the true argument asks the weighted child to fill its share.
        if (!(1.0f > 0.0d)) {
            PreconditionChecks.throwIllegalArgument("invalid weight; must be greater than zero");
        }
        ModifierChain modifierC = modifierE.then(new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.W(-1224400529);
        boolean zG = composerImpl2.g(this.expanded) | composerImpl2.i(this.context) | composerImpl2.i(this.colors);
        StorageViewModel storageViewModel = this.viewModel;
        boolean z = zG | composerImpl2.i(storageViewModel);
        MutableState2 mutableState2 = this.selected;
        boolean zG2 = z | composerImpl2.g(mutableState2);
        Object objL = composerImpl2.L();
        // A new ContentGridLambda is built and stored through h0 when any g or i call over
        // expanded, context, colors, viewModel and selected returned true, or when L() gives
        // ComposerEmpty.Empty; size and spacing are not among those calls, so a change to them
        // alone reuses the stored lambda.
        if (zG2 || objL == ComposerEmpty.Empty) {
            ContentGridLambda contentGridLambda = new ContentGridLambda(this.expanded, this.context, this.colors, this.size, this.spacing, storageViewModel, mutableState2);
            composerImpl2.h0(contentGridLambda);
            objL = contentGridLambda;
        }
        Callback1 callback1 = (Callback1) objL;
        composerImpl2.p(false);
        CacheComposables.CacheScrollablePanel(adaptiveCells, modifierC, this.shape, contextHolder, null, null, null, false, null, callback1, composerImpl2, 3072, 1008);
        return Unit.INSTANCE;
    }
}
