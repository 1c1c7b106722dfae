/*
 * Builds the padded body of a settings screen as a composable lambda that receives the inner
 * padding. It wraps the padding in a modifier with the theme background and a stored
 * ComposableContent callback made from widthPx, emits one layout node, and inside it calls
 * SettingsScreenKt.wideContent or compactContent depending on the screen width and showWideLayout.
 * Each branch reads the current state values and stores refresh and launch actions, making new
 * ones only when the composer's checks on their inputs report true or nothing is stored yet. After
 * either branch, and only while isLoading is false, a banner or, once per pendingReset, a
 * placeholder is added.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import app.support.UiHelper
import theme.ThemeColors

/**
 * Every value the body needs arrives as a constructor property; the .value properties are read
 * during each invocation, so the layout follows their current values rather than those at
 * construction.
 */
class ComposeScreenContent(
    val themeColors: ThemeColors,
    val widthPx: W.z0_2,
    val screenWidthDp: Int,
    val density: Float,
    val showWideLayout: W.V_2<Boolean>,
    val context: Context,
    val screenState: z.o0_2,
    val contentState: W.V_2<Boolean>,
    val headerState: W.V_2<Boolean>,
    val footerState: W.V_2<Boolean>,
    val dialogState: W.V_2<Boolean>,
    val activity: Activity,
    val sheetState: W.V_2<Boolean>,
    val overlayState: W.V_2<Boolean>,
    val actionState: W.V_2<Boolean>,
    val primaryLauncher: f.k_2<*, *>,
    val secondaryLauncher: f.k_2<*, *>,
    val bottomState: W.V_2<Boolean>,
    val totalSize: Long,
    val usedSize: Long,
    val showDetails: Boolean,
    val cornerShape: C.k_2,
    val hasAccess: Boolean,
    val pendingReset: W.V_2<Boolean>,
    val isLoading: W.V_2<Boolean>,
    val statusText: W.V_2<String>,
    val sizeValue: W.V_2<Long>,
    val refreshTrigger: W.V_2<Boolean>,
    val jobRef: kotlin.jvm.internal.y_2,
    val navigationState: W.V_2<Boolean>,
    val clickedRef: kotlin.jvm.internal.w_2,
    val handledRef: kotlin.jvm.internal.w_2,
    val handler: Handler,
    val runnableRef: kotlin.jvm.internal.y_2,
    val tabState: W.V_2<Boolean>,
    val isScanning: W.V_2<Boolean>,
    val isCleaning: W.V_2<Boolean>,
    val progress: W.P0_2<Float>
) : (E.T_2, W.k_2, Int) -> Unit {
    override fun invoke(innerPadding: E.T_2, composer: W.k_2, changed: Int) {
        // dirty keeps changed as given when either bit of 6 is set; otherwise it gains 4 if the
        // composer's g check on innerPadding is true, else 2. For changed 16 and a false check,
        // dirty is 18, so the skip test below can pass; for changed 0 it is 2 and the body always
        // runs.
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.n_2).g(innerPadding)) 4 else 2) else changed
        // Skip recomposition when nothing changed
        if ((dirty and 0x13) == 18 && (composer as W.n_2).B()) {
            (composer as W.n_2).R()
        } else {
            val modifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.a_2.i(i0.m_2.a, innerPadding),
                1.0f
            )
            val composerImpl = composer as W.n_2
            // Each W call in this method is matched by a later p(false) in nested order, and the
            // closing p(true) follows the a0 call made before the node setters; edits should keep
            // these pairs balanced.
            composerImpl.W(5004770)
            var remembered = composerImpl.L()
            val empty = W.j_2.a
            val widthPx = this.widthPx
            // The ComposableContent is created and stored only when the value read back is the
            // empty marker, so later invocations reuse that same callback, built from the widthPx
            // seen when it was stored.
            if (remembered === empty) {
                remembered = ComposableContent(widthPx, 0)
                composerImpl.h0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val sizeCallback = remembered as (Any?) -> Unit
            composerImpl.p(false)
            val backgroundModifier = androidx.compose.foundation.a_2.c(
                androidx.compose.ui.layout.a_2.e(modifier, sizeCallback),
                themeColors.background,
                p0.F_2.a
            )
            val measurePolicy = E.x_2.a(E.j_2.c, i0.c_2.H, composerImpl, 54)
            val compoundKey = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = i0.a_2.c(composerImpl, backgroundModifier)
            val constructor = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, measurePolicy, H0.j_2.f)
            W.b_2.q(composerImpl, localMap, H0.j_2.e)
            val setCompositeKeyHash = H0.j_2.g
            // The compound key hash is written when O is set or when the value read back differs
            // from compoundKey, so an unchanged key is not written again.
            if (composerImpl.O || composerImpl.L() != compoundKey) {
                kotlin.jvm.internal.k_2.l(compoundKey, composerImpl, compoundKey, setCompositeKeyHash)
            }
            W.b_2.q(composerImpl, materialized, H0.j_2.d)
            val widthDp = screenWidthDp.toFloat()
            // widthComparison is 1, 0 or -1 for widths above, at or below 750dp, and
            // showWideLayout false always gives the compact content. With screenWidthDp 600,
            // widthPx.l() 1800 and density 2.0, 1800 / 2.0 = 900 exceeds 750, so the wide content
            // is used; with density 3.0 the result is 600 and the compact content is used.
            val widthComparison = if (widthDp > 750.0f) 1 else if (widthDp == 750.0f) 0 else -1
            // Wide layout when the screen is wider than 750dp
            if ((widthComparison > 0 || widthPx.l() / density > 750.0f) && showWideLayout.value) {
                // The wide branch builds its actions with codes 2, 5 and 6 and its
                // SettingsCallbacks with 0, where the compact branch uses 3, 7, 8 and 1; the other
                // arguments match.
                composerImpl.W(-765375709)
                val loading = isLoading.value
                val text = statusText.value
                val size = sizeValue.value.toLong()
                composerImpl.W(-1746271574)
                // Kotlin's Boolean or does not short-circuit, so both composer checks run on every
                // pass even when the first one reports true.
                val refreshChanged = composerImpl.i(context) or composerImpl.g(actionState)
                var refreshAction = composerImpl.L()
                if (refreshChanged || refreshAction === empty) {
                    refreshAction = ScreenRefreshAction(context, refreshTrigger, actionState, 2)
                    composerImpl.h0(refreshAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onRefresh = refreshAction as () -> Any?
                composerImpl.p(false)
                composerImpl.W(-1633490746)
                // The primary and secondary actions use the same W argument and the same rebuild
                // rule, differing only in launcher and code.
                val primaryChanged = composerImpl.i(primaryLauncher) or composerImpl.i(context)
                var primaryAction = composerImpl.L()
                if (primaryChanged || primaryAction === empty) {
                    primaryAction = LaunchResultAction(primaryLauncher, context, 5)
                    composerImpl.h0(primaryAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onPrimary = primaryAction as () -> Any?
                composerImpl.p(false)
                composerImpl.W(-1633490746)
                val secondaryChanged = composerImpl.i(secondaryLauncher) or composerImpl.i(context)
                var secondaryAction = composerImpl.L()
                if (secondaryChanged || secondaryAction === empty) {
                    secondaryAction = LaunchResultAction(secondaryLauncher, context, 6)
                    composerImpl.h0(secondaryAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onSecondary = secondaryAction as () -> Any?
                composerImpl.p(false)
                // SettingsCallbacks is constructed anew on every pass rather than stored like the
                // three actions above.
                val settingsCallbacks = SettingsCallbacks(
                    context,
                    activity,
                    jobRef,
                    navigationState,
                    clickedRef,
                    handledRef,
                    handler,
                    runnableRef,
                    actionState,
                    tabState,
                    0
                )
                // The wide content gets the loading flag, text and size but none of the scanning,
                // cleaning, progress, storage totals, cornerShape, hasAccess or showWideLayout
                // inputs that the compact content takes.
                SettingsScreenKt.wideContent(
                    loading,
                    context,
                    screenState,
                    contentState,
                    headerState,
                    text,
                    size,
                    footerState,
                    dialogState,
                    activity,
                    sheetState,
                    overlayState,
                    themeColors,
                    onRefresh,
                    onPrimary,
                    onSecondary,
                    settingsCallbacks,
                    bottomState,
                    composerImpl,
                    100687878
                )
                composerImpl.p(false)
            } else {
                composerImpl.W(-764332373)
                // Only this branch reads isScanning, isCleaning and progress, so their values
                // reach the screen only through compactContent.
                val scanning = isScanning.value
                val loading = isLoading.value
                val cleaning = isCleaning.value
                val progressValue = progress.value.toFloat()
                val text = statusText.value
                val size = sizeValue.value.toLong()
                composerImpl.W(-1746271574)
                val refreshChanged = composerImpl.i(context) or composerImpl.g(actionState)
                var refreshAction = composerImpl.L()
                if (refreshChanged || refreshAction === empty) {
                    refreshAction = ScreenRefreshAction(context, refreshTrigger, actionState, 3)
                    composerImpl.h0(refreshAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onRefresh = refreshAction as () -> Any?
                composerImpl.p(false)
                composerImpl.W(-1633490746)
                val primaryChanged = composerImpl.i(primaryLauncher) or composerImpl.i(context)
                var primaryAction = composerImpl.L()
                if (primaryChanged || primaryAction === empty) {
                    primaryAction = LaunchResultAction(primaryLauncher, context, 7)
                    composerImpl.h0(primaryAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onPrimary = primaryAction as () -> Any?
                composerImpl.p(false)
                composerImpl.W(-1633490746)
                val secondaryChanged = composerImpl.i(secondaryLauncher) or composerImpl.i(context)
                var secondaryAction = composerImpl.L()
                if (secondaryChanged || secondaryAction === empty) {
                    secondaryAction = LaunchResultAction(secondaryLauncher, context, 8)
                    composerImpl.h0(secondaryAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onSecondary = secondaryAction as () -> Any?
                composerImpl.p(false)
                val settingsCallbacks = SettingsCallbacks(
                    context,
                    activity,
                    jobRef,
                    navigationState,
                    clickedRef,
                    handledRef,
                    handler,
                    runnableRef,
                    actionState,
                    tabState,
                    1
                )
                val hasAccessValue = hasAccess
                // compactContent also receives showWideLayout itself, along with hasAccess,
                // cornerShape and the total and used sizes.
                SettingsScreenKt.compactContent(
                    scanning,
                    loading,
                    totalSize,
                    usedSize,
                    cleaning,
                    showDetails,
                    progressValue,
                    cornerShape,
                    context,
                    screenState,
                    contentState,
                    headerState,
                    text,
                    size,
                    footerState,
                    dialogState,
                    activity,
                    sheetState,
                    overlayState,
                    themeColors,
                    showWideLayout,
                    hasAccessValue,
                    onRefresh,
                    onPrimary,
                    onSecondary,
                    settingsCallbacks,
                    bottomState,
                    composerImpl,
                    100663302
                )
                composerImpl.p(false)
            }

            composerImpl.W(-2102821425)
            // The whole banner area is left out while isLoading is true.
            if (!isLoading.value) {
                val pending = pendingReset
                // With pendingReset false the banner is built from context and activity; when it
                // is true the placeholder is shown for this pass and the flag is set back to
                // false, so the next pass with isLoading false shows the banner.
                if (!pending.value) {
                    composerImpl.W(-762892299)
                    UiHelper.bannerContent(null, context, activity, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(-762798524)
                    UiHelper.bannerPlaceholder(null, composerImpl, 0)
                    pending.value = false
                    composerImpl.p(false)
                }
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
