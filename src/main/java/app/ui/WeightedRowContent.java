/*
 * Composable content that lays out a lazy grid filling the parent's width with a weight of 1,
 * through CacheComposables.CacheScrollablePanel. The grid's item lambda is a LazyGridContent built
 * from the stored values. It is remembered across recompositions until a keyed input changes.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.cache.ui.CacheComposables;
import app.storage2.RecycleBinViewModel;
import app.ui.spec.ModifierSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeightedRowContent implements Function2 {
    public final boolean isLargeScreen;
    public final float padding;
    public final H.E_2 gridState;
    public final W.V_2 itemsState;
    public final Context context;
    public final ModifierSpec modifierSpec;
    public final RecycleBinViewModel viewModel;
    public final W.V_2 selectionState;
    public final float itemSize;
    public final W.V_2 extraState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl skipComposer;
        // Low bits equal to 2 together with B() returning true take this path and call R instead
        // of drawing; any other case draws the grid.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).B()) {
            skipComposer.R();
        } else {
            // Minimum cell size of the adaptive grid
            H.a_2 gridCells = new H.a_2(this.isLargeScreen ? 125 : 100);
            E.U_2 contentPadding = new E.U_2(this.padding, this.padding, this.padding, this.padding);
            i0.p_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.e(i0.m_2.a, 1.0f);
            // Weight is fixed at 1. The check and the cap matter only if this value changes: zero
            // or less sends a message to F.a_2.a, and anything larger is capped at
            // Float.MAX_VALUE.
            float f = 1.0f;
            if (!(f > 0.0f)) {
                F.a_2.a("invalid weight; must be greater than zero");
            }
            if (f > Float.MAX_VALUE) {
                f = Float.MAX_VALUE;
            }
            i0.p_2 weightedModifier = fillMaxWidth.c(new LayoutWeightElement(f, true));
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.W(-1224400529);
            // Only these five inputs decide a rebuild. Padding, item size and extraState are
            // captured in the lambda, but a change to them alone keeps the stored lambda.
            boolean changed = composerImpl.g(this.itemsState) | composerImpl.i(this.context) | composerImpl.i(this.modifierSpec) | composerImpl.i(this.viewModel) | composerImpl.g(this.selectionState);
            Object rememberedValue = composerImpl.L();
            // A new LazyGridContent is built and stored with h0 when any keyed input changed or
            // the stored value is W.j_2.a.
            if (changed || rememberedValue == W.j_2.a) {
                LazyGridContent lazyGridContent = new LazyGridContent(this.itemsState, this.context, this.modifierSpec, this.padding, this.itemSize, this.viewModel, this.selectionState, this.extraState);
                composerImpl.h0(lazyGridContent);
                rememberedValue = lazyGridContent;
            }
            Function1 content = (Function1) rememberedValue;
            composerImpl.p(false);
            CacheComposables.CacheScrollablePanel(gridCells, weightedModifier, this.gridState, contentPadding, null, null, null, false, null, content, composerImpl, 3072, 1008);
        }
        return Unit.INSTANCE;
    }

    public WeightedRowContent(boolean z, float f, H.E_2 lazyGridState, W.V_2 mutableState3, Context context, ModifierSpec modifierSpec, RecycleBinViewModel recycleBinViewModel, W.V_2 mutableState32, float f2, W.V_2 mutableState2) {
        this.isLargeScreen = z;
        this.padding = f;
        this.gridState = lazyGridState;
        this.itemsState = mutableState3;
        this.context = context;
        this.modifierSpec = modifierSpec;
        this.viewModel = recycleBinViewModel;
        this.selectionState = mutableState32;
        this.itemSize = f2;
        this.extraState = mutableState2;
    }
}
