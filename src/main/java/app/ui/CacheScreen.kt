/*
 * Renders one cache screen inside a padded, full-size column and picks one of three bodies from
 * its state holders: an error panel, an empty-list panel or the cache list. The class is invoked
 * as a three-argument function with the inner padding, the composer and a change mask. Each run
 * reads isLoading, showError, entries and isBusy again, so a change in any of them sends the next
 * run down a different branch. EmptyListEffect, CacheListContent and SlideOffset instances are
 * kept in composer slots and rebuilt only when their tracked inputs change. After the main
 * content, a separate block calls a.a_2.b whenever dismissed is false and the activity is alive.
 */
package app.ui

import android.app.Activity
import android.content.Context
import app.prefs.CacheType
import storage.CacheRepository
import storage.DialogAction
import storage.SortOption
import theme.ThemeColorSet
import kotlin.NoWhenBranchMatchedException

/**
 * Every input the body needs is held as a field, so invoke only takes padding, composer and mask.
 * invoke casts the value of isLoading, isBusy and dismissed straight to Boolean, and the value of
 * entries and sizeState to List. Those holders must carry those types, or a ClassCastException is
 * thrown partway through rendering.
 */
class CacheScreen(
    @JvmField val activity: Activity?,
    @JvmField val viewModel: S.X1,
    @JvmField val callbacks: G.B_2,
    @JvmField val cacheType: CacheType,
    @JvmField val selectedItems: W.V_2<*>,
    @JvmField val colors: ThemeColorSet,
    @JvmField val pendingDeletes: W.V_2<*>,
    @JvmField val context: Context,
    @JvmField val loadingState: W.V_2<*>,
    @JvmField val failedState: W.V_2<*>,
    @JvmField val sizeState: W.V_2<*>,
    @JvmField val repository: CacheRepository,
    @JvmField val listState: g0.v_2,
    @JvmField val sortMode: Int,
    @JvmField val modifier: S2.k_2,
    @JvmField val selection: W.V_2<*>,
    @JvmField val entries: W.V_2<*>,
    @JvmField val sortOption: SortOption,
    @JvmField val isLoading: W.V_2<*>,
    @JvmField val showError: W.V_2<*>,
    @JvmField val isBusy: W.V_2<*>,
    @JvmField val pendingCount: W.V_2<*>,
    @JvmField val paddingStart: Float,
    @JvmField val pageSpacing: Float,
    @JvmField val action: W.V_2<*>,
    @JvmField val dismissable: Boolean,
    @JvmField val dialogAction: DialogAction,
    @JvmField val pageState: W.V_2<*>,
    @JvmField val dialogVisible: W.V_2<*>,
    @JvmField val dismissed: W.V_2<*>
) : Function3<E.T_2, W.k_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: E.T_2, composer: W.k_2, changed: Int) {
        // If bits 2 and 4 (mask 6) of changed are clear, the g check on innerPadding adds 4 when
        // it reports true and 2 when false, and the result is then masked with 0x13. Example:
        // changed 16 with g false gives 18, which can skip; with g true it gives 20, masked to 16,
        // so the body runs.
        val dirty = (if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(innerPadding)) 4 else 2) else changed) and 0x13
        // Only the exact value 18 can skip, and even then the early return happens only when B()
        // reports true, after R() is called.
        if (dirty == 18) {
            val skippingComposer = composer as W.n_2
            if (skippingComposer.B()) {
                skippingComposer.R()
                return
            }
        }
        // companion is the starting value that every size, padding and weight chain below is built
        // on.
        val companion = i0.m_2.a
        // Takes the full fraction 1.0 of the space first, then applies innerPadding on top of it.
        val paddedModifier = androidx.compose.foundation.layout.a_2.i(
            androidx.compose.foundation.layout.c_2.c(companion, 1.0f),
            innerPadding
        )
        val topArrangement = E.j_2.c
        val alignment = i0.c_2.H
        val columnPolicy = E.x_2.a(topArrangement, alignment, composer, 54)
        val composerImpl = composer as W.n_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = i0.a_2.c(composer, paddedModifier)
        val constructor = H0.j_2.b
        // Outer column node
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.k0()
        }
        val setMeasurePolicy = H0.j_2.f
        W.b_2.q(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = H0.j_2.e
        W.b_2.q(composer, localMap, setLocalMap)
        val setKeyHash = H0.j_2.g
        // The key hash setter runs only when O is set or the slot read by L() differs from
        // keyHash. Each nested node below repeats the same check.
        if (composerImpl.O || composerImpl.L() != keyHash) {
            kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = H0.j_2.d
        W.b_2.q(composer, materialized, setModifier)
        val columnScope = E.A_2.a
        // Each W(key) in invoke opens a group that a later p(false) closes, and each a0 is closed
        // by p(true). Every branch below keeps that pairing balanced, and any added branch has to
        // keep it too.
        composerImpl.W(-372300985)
        val loading = isLoading.value as Boolean
        val activity = this.activity
        val context = this.context
        // The three-way content choice runs only while not loading and while the activity is
        // non-null and not finishing. Otherwise this group stays empty, and only the trailing
        // a.a_2.b block can add content.
        if (!loading && activity != null && !activity.isFinishing) {
            val errorShown = O4.d_2.k(showError)
            val cacheType = this.cacheType
            val colors = this.colors
            if (errorShown) {
                // Error state: image with a message below it
                composerImpl.W(1343129140)
                val weighted = columnScope.b(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 1.0f, true)
                val centerPolicy = E.x_2.a(E.j_2.e, alignment, composer, 54)
                val innerKeyHash = composerImpl.P
                val innerLocalMap = composerImpl.m()
                val innerModifier = i0.a_2.c(composer, weighted)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composer, centerPolicy, setMeasurePolicy)
                W.b_2.q(composer, innerLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.L() != innerKeyHash) {
                    kotlin.jvm.internal.k_2.l(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                W.b_2.q(composer, innerModifier, setModifier)
                // The image sits in a box sized with 200 through c_2.l and aligned by i0.c_2.i.
                val boxModifier = androidx.compose.foundation.layout.c_2.l(companion, 200f)
                val boxPolicy = E.q_2.d(i0.c_2.i, false)
                val boxKeyHash = composerImpl.P
                val boxLocalMap = composerImpl.m()
                val boxMaterialized = i0.a_2.c(composer, boxModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composer, boxPolicy, setMeasurePolicy)
                W.b_2.q(composer, boxLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                    kotlin.jvm.internal.k_2.l(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                W.b_2.q(composer, boxMaterialized, setModifier)
                // Maps the ordinal of cacheType to a drawable id: ordinals 0, 1 and 2 each pick
                // their own resource. Any other ordinal throws NoWhenBranchMatchedException, so a
                // new CacheType constant needs its own case here.
                val ordinal = cacheType.ordinal
                val imageRes: Int
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        imageRes = 2131231075
                    } else {
                        imageRes = 2131230881
                    }
                } else {
                    imageRes = 2131230963
                }
                n4.a_2.C(a.a_2.P(imageRes, composer), composer, 0)
                // Closes the image box before the text is added, so the message becomes a sibling
                // placed after the box in the centered column.
                composerImpl.p(true)
                val textModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
                    24f
                )
                // The error message uses text size 28, the shared font resource and
                // colors.textColor. The empty-state message below uses the same call with size 22.
                val message = androidx.datastore.preferences.protobuf.j0_2.T(2131886564, composer)
                val fontFamily = androidx.datastore.preferences.protobuf.j0_2.g(n4.a_2.j(2131296258))
                val fontSize = androidx.datastore.preferences.protobuf.j0_2.L(28)
                val textStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                val textAlign = b1.k_2(3)
                S.Q1_2.b(message, textModifier, colors.textColor, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0, textStyle, composer, 3120, 0, 64944)
                // p(true) ends the centered column and p(false) ends the error group opened by
                // W(1343129140).
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                val entries = this.entries
                // An empty list alone does not select the empty panel. While isBusy holds true, an
                // empty list still goes to the list branch.
                val isEmpty = (entries.value as List<*>).isEmpty()
                val emptySlot = W.j_2.a
                if (isEmpty && !(isBusy.value as Boolean)) {
                    // Empty state
                    composerImpl.W(1344962759)
                    // This inner group keeps one EmptyListEffect per viewModel. It is rebuilt only
                    // when g reports that viewModel changed or when L() returns the empty marker,
                    // and the new instance is stored with h0.
                    composerImpl.W(5004770)
                    val viewModel = this.viewModel
                    val viewModelChanged = composerImpl.g(viewModel)
                    var effect = composerImpl.L()
                    if (viewModelChanged || effect === emptySlot) {
                        effect = EmptyListEffect(viewModel, null)
                        composerImpl.h0(effect)
                    }
                    val effectBlock = effect as Function2<Any?, Any?, Any?>
                    composerImpl.p(false)
                    W.b_2.f(composer, Unit, effectBlock)
                    val weighted = columnScope.b(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 1.0f, true)
                    val centerPolicy = E.x_2.a(E.j_2.e, alignment, composer, 54)
                    val innerKeyHash = composerImpl.P
                    val innerLocalMap = composerImpl.m()
                    val innerModifier = i0.a_2.c(composer, weighted)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composer, centerPolicy, setMeasurePolicy)
                    W.b_2.q(composer, innerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.L() != innerKeyHash) {
                        kotlin.jvm.internal.k_2.l(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, innerModifier, setModifier)
                    // The same string resource serves as the icon's content description and as the
                    // message text below it.
                    val painter = a.a_2.P(2131230965, composer)
                    val description = androidx.datastore.preferences.protobuf.j0_2.T(2131886491, composer)
                    val iconModifier = androidx.compose.foundation.layout.c_2.l(companion, 150f)
                    val spacing = 10f
                    // The icon is sized with 150 and padded by spacing (10), which is the same
                    // padding the text gets.
                    S.l0_2.b(painter, description, androidx.compose.foundation.layout.a_2.j(iconModifier, spacing), colors.textColor, composer, 384, 0)
                    val textModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
                        spacing
                    )
                    val message = androidx.datastore.preferences.protobuf.j0_2.T(2131886491, composer)
                    val fontFamily = androidx.datastore.preferences.protobuf.j0_2.g(n4.a_2.j(2131296258))
                    val fontSize = androidx.datastore.preferences.protobuf.j0_2.L(22)
                    val textStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val textAlign = b1.k_2(3)
                    S.Q1_2.b(message, textModifier, colors.textColor, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0, textStyle, composer, 3120, 0, 64944)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    // Cache list with the animated selection bar
                    composerImpl.W(1347010340)
                    // The weighted, full-width modifier lets the list take the height left in the
                    // column. It then passes through androidx.compose.foundation.a_2.c with
                    // p0.p_2.j and p0.F_2.a.
                    val listModifier = androidx.compose.foundation.a_2.c(
                        columnScope.b(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 1.0f, true),
                        p0.p_2.j,
                        p0.F_2.a
                    )
                    composerImpl.W(-1224400529)
                    // Each tracked input is checked against its slot, with e for the Int values
                    // and g or i for the rest, and the results are OR-ed together. One changed
                    // input is enough to rebuild CacheListContent; otherwise the stored instance
                    // is reused.
                    val typeChanged = composerImpl.e(cacheType.ordinal)
                    val selectedItems = this.selectedItems
                    val changedA = typeChanged or composerImpl.g(selectedItems) or composerImpl.g(colors)
                    val pendingDeletes = this.pendingDeletes
                    val changedB = changedA or composerImpl.g(pendingDeletes) or composerImpl.i(context)
                    val loadingState = this.loadingState
                    val changedC = changedB or composerImpl.g(loadingState)
                    val failedState = this.failedState
                    val changedD = changedC or composerImpl.g(failedState)
                    val sizeState = this.sizeState
                    val changedE = changedD or composerImpl.g(sizeState)
                    val repository = this.repository
                    val changedF = changedE or composerImpl.i(repository)
                    val listState = this.listState
                    val changedG = changedF or composerImpl.g(listState)
                    val sortMode = this.sortMode
                    val changedH = changedG or composerImpl.e(sortMode)
                    val modifier = this.modifier
                    val changedI = changedH or composerImpl.i(modifier)
                    val selection = this.selection
                    val changedJ = changedI or composerImpl.g(selection) or composerImpl.g(entries)
                    val sortOption = this.sortOption
                    val anyChanged = changedJ or composerImpl.i(sortOption)
                    var content = composerImpl.L()
                    if (anyChanged || content === emptySlot) {
                        val pendingCount = this.pendingCount
                        val paddingStart = this.paddingStart
                        val pageSpacing = this.pageSpacing
                        val action = this.action
                        content = CacheListContent(cacheType, selectedItems, colors, repository, listState, pendingDeletes, context, loadingState, failedState, sizeState, pendingCount, sortMode, modifier, paddingStart, pageSpacing, selection, action, entries,
                            sortOption)
                        composerImpl.h0(content)
                    }
                    val listContent = content as Function1<Any?, Unit>
                    composerImpl.p(false)
                    // a.a_2.h receives callbacks, the weighted list modifier and the remembered
                    // listContent, along with the fixed values 0 and 508.
                    a.a_2.h(0, 508, null, null, null, callbacks, composer, null, listModifier, listContent, null, false)
                    // The selection bar is added for every cache type except APPS_CACHE.
                    if (cacheType != CacheType.APPS_CACHE) {
                        // Bar visibility follows sizeState: it shows while that list is non-empty
                        // and hides once the list empties.
                        val hasSelection = !(sizeState.value as List<*>).isEmpty()
                        val enterSpec = y.d_2.q(300, 6, null)
                        // SlideOffset(0) has no tracked inputs, so it is created only when the
                        // slot is empty and reused afterwards. Enter and exit each keep their own
                        // instance and use the same y.d_2.q(300, 6, null) spec, passed to x.t_2.e
                        // and x.t_2.f respectively.
                        composerImpl.W(1849434622)
                        var enterOffset = composerImpl.L()
                        if (enterOffset === emptySlot) {
                            enterOffset = SlideOffset(0)
                            composerImpl.h0(enterOffset)
                        }
                        val enterOffsetFn = enterOffset as Function1<Any?, Any?>
                        composerImpl.p(false)
                        val enterTransition = x.t_2.e(enterOffsetFn, enterSpec)
                        val exitSpec = y.d_2.q(300, 6, null)
                        composerImpl.W(1849434622)
                        var exitOffset = composerImpl.L()
                        if (exitOffset === emptySlot) {
                            exitOffset = SlideOffset(0)
                            composerImpl.h0(exitOffset)
                        }
                        val exitOffsetFn = exitOffset as Function1<Any?, Any?>
                        composerImpl.p(false)
                        val exitTransition = x.t_2.f(exitOffsetFn, exitSpec)
                        val pageState = this.pageState
                        val dialogAction = this.dialogAction
                        val dismissable = this.dismissable
                        val dialogVisible = this.dialogVisible
                        // The bar's content is SelectionActionBar, wrapped by e0.i_2.d under key
                        // -1360023495. It carries dismissable, dialogAction, activity, pageState,
                        // sizeState and dialogVisible.
                        androidx.compose.animation.a_2.d(hasSelection, null, enterTransition, exitTransition, null,
                            e0.i_2.d(-1360023495, SelectionActionBar(dismissable, dialogAction, activity, pageState, sizeState, dialogVisible), composer), composer, 1572870, 18)
                    }
                    composerImpl.p(false)
                }
            }
        }
        // Ends the content group. The next block has its own group, so it runs after whichever
        // branch was taken.
        composerImpl.p(false)
        composerImpl.W(-371689353)
        // This check sits outside the loading guard, so a.a_2.b is called even while isLoading is
        // true, as long as dismissed is false and the activity is alive.
        if (!(dismissed.value as Boolean) && activity != null && !activity.isFinishing) {
            a.a_2.b(null, context, activity, composer, 0)
        }
        composerImpl.p(false)
        // Closes the outer column node that the first a0 opened.
        composerImpl.p(true)
    }
}
