/*
 * Two-argument callback that, unless it returns early, builds a chain from a padding amount chosen
 * by paddingEnabled plus a weight element. It then reuses or rebuilds an ItemListBuilder holding
 * the captured states, and passes the chain, the builder and scope to a.a_2.h. The builder is kept
 * in the slot read by L() and replaced through h0 only when a compared input differs, so the same
 * instance serves later calls while those inputs stay equal. Every path returns X3.o_2.a.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.storage2.FileSelectionViewModel;
import app.ui.spec.ModifierSpec;
import app.prefs.FileCategory;
import theme.ThemeColors;

public final class ContentColumnLambda implements l4.e_2 {
    public final W.V_2 paddingEnabled;
    public final G.B_2 scope;
    public final W.V_2 selectedIds;
    public final ThemeColors itemSource;
    public final W.V_2 expandedIds;
    public final FileSelectionViewModel layoutSpec;
    public final Context context;
    public final ModifierSpec dialogState;
    public final FileCategory sizeClass;
    public final W.V_2 sortMode;
    public final W.V_2 filterState;
    public final W.V_2 sortOrder;
    public final float weightValue;
    public final float spacing;

    public ContentColumnLambda(W.V_2 paddingEnabled, G.B_2 scope, W.V_2 selectedIds, ThemeColors itemSource, W.V_2 expandedIds, FileSelectionViewModel layoutSpec, Context context, ModifierSpec dialogState, FileCategory sizeClass, W.V_2 sortMode, W.V_2 filterState, W.V_2 sortOrder, float weightValue, float spacing) {
        this.paddingEnabled = paddingEnabled;
        this.scope = scope;
        this.selectedIds = selectedIds;
        this.itemSource = itemSource;
        this.expandedIds = expandedIds;
        this.layoutSpec = layoutSpec;
        this.context = context;
        this.dialogState = dialogState;
        this.sizeClass = sizeClass;
        this.sortMode = sortMode;
        this.filterState = filterState;
        this.sortOrder = sortOrder;
        this.weightValue = weightValue;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.k_2 composer = (W.k_2) obj;
        // Early exit: when the low two bits of the second argument equal 2 (for example 6 & 3 ==
        // 2) and B() reports true, R() is called and nothing else runs. The second argument must
        // be a Number.
        if ((((Number) obj2).intValue() & 3) == 2) {
            if (((W.n_2) composer).B()) {
                ((W.n_2) composer).R();
                return X3.o_2.a;
            }
        }

        i0.m_2 companion = i0.m_2.a;

        // paddingValue is 20 when paddingEnabled holds true and 0 otherwise; the state must hold a
        // non-null Boolean, or unboxing throws.
        float paddingValue = ((Boolean) paddingEnabled.getValue()).booleanValue() ? 20 : 0;
        i0.p_2 padded = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), paddingValue, 0.0f, 2);

        // The weight is the constant 1.0f, so this check passes and the clamp below keeps 1.0f;
        // the element gets weight 1.0f with fill set to true.
        if (!(1.0f > 0.0d)) {
            F.a_2.a("invalid weight; must be greater than zero");
        }
        LayoutWeightElement element = new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
        i0.p_2 chain = androidx.compose.foundation.a_2.c(padded.c(element), p0.p_2.j, p0.F_2.a);

        W.n_2 composerLocal = (W.n_2) composer;
        composerLocal.W(-1224400529);

        // Nine inputs are compared and ORed, so any single difference forces a rebuild. sortOrder,
        // paddingEnabled, weightValue and spacing also go into the builder but are not compared,
        // so a change in them alone keeps the cached builder.
        boolean changed = composerLocal.g(selectedIds);
        changed |= composerLocal.g(itemSource);
        changed |= composerLocal.g(expandedIds);
        changed |= composerLocal.i(layoutSpec);
        changed |= composerLocal.i(context);
        changed |= composerLocal.i(dialogState);
        changed |= composerLocal.e(sizeClass.ordinal());
        changed |= composerLocal.g(sortMode);
        changed |= composerLocal.g(filterState);

        Object cachedValue = composerLocal.L();
        if (changed || cachedValue == W.j_2.a) {
            ItemListBuilder newValue = new ItemListBuilder(
                    selectedIds, itemSource, sortOrder, layoutSpec,
                    expandedIds, paddingEnabled, context, dialogState,
                    weightValue, spacing, sizeClass, sortMode, filterState
            );
            composerLocal.h0(newValue);
            cachedValue = newValue;
        }
        l4.c_2 listBuilder = (l4.c_2) cachedValue;
        composerLocal.p(false);

        G.B_2 keyGen = scope;
        boolean useCustomKeys = false;
        i0.p_2 finalModifier = chain;

        a.a_2.h(
                0, 508, null, null, null,
                keyGen, composerLocal, null,
                finalModifier, listBuilder, null, useCustomKeys
        );

        return X3.o_2.a;
    }
}
