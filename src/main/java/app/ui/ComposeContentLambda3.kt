/*
 * Supplies several pieces of Compose content through one three-argument function object: kind
 * selects the branch, and first and second carry the values that branch needs. Branches 0 and 1
 * pass a cached click action or checked-change handler to a component. Branches 2 and 3 show a
 * badge only when a stored preference flag is set. Branch 4 lays out a native ad inside a
 * NativeAdView, and the else branch draws a title with an optional count suffix. Each callback
 * object is created and handed to h0 only when composer.i is true for its input or L() returned
 * W.j_2.a; otherwise the object from L() is reused.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import ads.NativeAdIconComposable
import ads.NativeAdTextComposable
import ads.NativeAdViewBinder
import ads.SmallBigNativeAdScreens
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.createResourceLoader
import app.dialog.hostView
import app.prefs.AppPreferences
import app.prefs.FileCategory
import app.prefs.ScanConfig
import app.storage2.FileSelectionViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import p0.p_2
import theme.ThemeColors

/**
 * first and second are cast differently in each branch. Branch 0 expects Activity and ThemeColors,
 * branch 1 FileSelectionViewModel and ThemeColors, and branches 2 and 3 Context with ScanConfig or
 * FileCategory. Branch 4 expects NativeAd and ThemeColors, and the else branch W.V_2 and W.z0_2. A
 * mismatch throws ClassCastException.
 */
class ComposeContentLambda3(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any?  {
        val modifier = i0.m_2.a
        // Values returned by L() are compared by identity with this marker to decide whether a new
        // callback must be built.
        val empty = W.j_2.a
        when (kind) {
            0 -> {
                val composer = p1 as W.n_2
                composer.W(5004770)
                val activity = first as Activity
                val activityChanged = composer.i(activity)
                var onClick = composer.L()
                // A new ActivityClickAction(activity, 0) is built only when i(activity) is true or
                // L() gave back the empty marker. In every other case the earlier object is reused
                // and cast to Function0.
                if (activityChanged || onClick === empty) {
                    onClick = ActivityClickAction(activity, 0)
                    composer.h0(onClick)
                }
                composer.p(false)
                // The content lambda is a ThemeColorsContent over second as ThemeColors, wrapped
                // by e0.i_2.d with key -182206756.
                S.s1_2.e(
                    onClick as Function0<*>,
                    androidx.compose.foundation.layout.c_2.l(modifier, 48),
                    false,
                    null,
                    e0.i_2.d(-182206756, ThemeColorsContent(second as ThemeColors, 0), composer),
                    composer,
                    196656,
                )
            }
            1 -> {
                val vm = first as FileSelectionViewModel
                // The checked state is read from vm.isAllSelected on every call, so that state
                // must hold a Boolean or the cast fails.
                val selectedAll = (vm.isAllSelected as W.D0_2).value as Boolean
                val composer = p1 as W.n_2
                composer.W(5004770)
                val vmChanged = composer.i(vm)
                var onCheckedChange = composer.L()
                // SelectionCheckedChange(vm, 0) is rebuilt under the same rule as the click action
                // in branch 0, but keyed on vm.
                if (vmChanged || onCheckedChange === empty) {
                    onCheckedChange = SelectionCheckedChange(vm, 0)
                    composer.h0(onCheckedChange)
                }
                composer.p(false)
                S.O_2.a(
                    selectedAll,
                    onCheckedChange as Function1<*, *>,
                    null,
                    false,
                    S.s1_2.l((second as ThemeColors).accentColor, composer),
                    composer,
                    0,
                    44,
                )
            }
            2 -> {
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                // Only the bits in 0x11 are tested. changed = 16 gives 16, which leads to the B()
                // check and an early return when B() is true. changed = 17 or 0 goes straight on
                // to the preference lookup.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as W.n_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val ctx = first as Context
                // ensurePreferences(ctx) runs before AppPreferences.prefs is read. If prefs is
                // still null afterwards, the !! throws NullPointerException.
                AppPreferences.ensurePreferences(ctx)
                val prefs = AppPreferences.prefs as SharedPreferences?
                if (prefs!!.getBoolean("IsBigFileFilterOfTypesApplied", false)) {
                    // This runs only when IsBigFileFilterOfTypesApplied is true, and false is the
                    // default for a missing key, so otherwise the branch emits nothing. The badge
                    // content is a BadgeContentLambda over the ScanConfig with variant 0.
                    S.r.a(
                        null,
                        p_2.j,
                        0L,
                        e0.i_2.d(-1465878617, BadgeContentLambda(second as ScanConfig, 0), composer),
                        composer,
                        3120,
                        5,
                    )
                }
            }
            // This branch repeats the flag test and preference lookup of branch 2. It differs in
            // passing a_2.h(-3, 0) as the first argument and using a FileCategory with
            // BadgeContentLambda variant 2.
            3 -> {
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as W.n_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val ctx = first as Context
                AppPreferences.ensurePreferences(ctx)
                val prefs = AppPreferences.prefs as SharedPreferences?
                if (prefs!!.getBoolean("IsBigFileFilterOfTypesApplied", false)) {
                    val badgeColor = p_2.j
                    S.r.a(
                        androidx.compose.foundation.layout.a_2.h(-3, 0),
                        badgeColor,
                        0L,
                        e0.i_2.d(256244302, BadgeContentLambda(second as FileCategory, 2), composer),
                        composer,
                        3126,
                        4,
                    )
                }
            }
            4 -> {
                val v = p0 as NativeAdView
                val composer = p1 as W.k_2
                val ad = first as NativeAd
                // setNativeAd binds the ad to the Android view before the child hosts below are
                // composed.
                v.setNativeAd(ad)

                // Outer column holding the icon/text row and the call-to-action view
                val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val columnArrangement = E.j_2.h(SmallBigNativeAdScreens.itemSpacing)
                val startAlignment = i0.c_2.G
                val columnPolicy = E.x_2.a(columnArrangement, startAlignment, composer, 0)
                val composerImpl = composer as W.n_2
                // Each of the three layout nodes follows the same order. It reads P and m(),
                // builds the modifier with i0.a_2.c and calls a0(). Then it calls l(nodeFactory)
                // when O is true or k0() otherwise, and finally sets the policy, locals, composite
                // key and modifier through W.b_2.q.
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = i0.a_2.c(composer, columnModifier)
                val nodeFactory = H0.j_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = H0.j_2.f
                W.b_2.q(composer, columnPolicy, setMeasurePolicy)
                val setLocals = H0.j_2.e
                W.b_2.q(composer, columnLocals, setLocals)
                val setCompositeKey = H0.j_2.g
                // The composite-key setter runs only when O is true or L() differs from the key
                // read before a0(). The row and the text column use the same test.
                if (composerImpl.O || composerImpl.L() != columnKey) {
                    kotlin.jvm.internal.k_2.l(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = H0.j_2.d
                W.b_2.q(composer, columnMaterialized, setModifier)

                // Row with the ad icon and the headline/body texts
                val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val centerAlignment = i0.c_2.D
                val rowPolicy = E.Y_2.a(E.j_2.a, centerAlignment, composer, 48)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = i0.a_2.c(composer, rowModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                W.b_2.q(composer, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != rowKey) {
                    kotlin.jvm.internal.k_2.l(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                W.b_2.q(composer, rowMaterialized, setModifier)
                // The icon host has a fixed size of SmallBigNativeAdScreens.iconSize. Its update
                // function is NativeAdViewBinder(v, 0), which is rebuilt only when i(v) is true or
                // L() returned the empty marker.
                val iconModifier = androidx.compose.foundation.layout.c_2.l(modifier, SmallBigNativeAdScreens.iconSize)
                composerImpl.W(5004770)
                val iconViewChanged = composerImpl.i(v)
                var iconUpdate = composerImpl.L()
                if (iconViewChanged || iconUpdate === empty) {
                    iconUpdate = NativeAdViewBinder(v, 0)
                    composerImpl.h0(iconUpdate)
                }
                composerImpl.p(false)
                hostView(
                    iconModifier,
                    iconUpdate as Function1<*, *>,
                    e0.i_2.d(-451715495, NativeAdIconComposable(ad), composer),
                    composer,
                    384,
                    0,
                )

                // Column with the headline and body texts
                val textColumnModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                    SmallBigNativeAdScreens.itemSpacing, 0.0f, 0.0f, 0.0f, 14,
                )
                // Headline and body are spaced itemSpacing - 4 apart, closer than the outer
                // column. With itemSpacing at 12, the gap is 8.
                val textColumnPolicy = E.x_2.a(
                    E.j_2.h(SmallBigNativeAdScreens.itemSpacing - 4), startAlignment, composer, 0,
                )
                val textColumnKey = composerImpl.P
                val textColumnLocals = composerImpl.m()
                val textColumnMaterialized = i0.a_2.c(composer, textColumnModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composer, textColumnPolicy, setMeasurePolicy)
                W.b_2.q(composer, textColumnLocals, setLocals)
                if (composerImpl.O || composerImpl.L() != textColumnKey) {
                    kotlin.jvm.internal.k_2.l(textColumnKey, composerImpl, textColumnKey, setCompositeKey)
                }
                W.b_2.q(composer, textColumnMaterialized, setModifier)
                composerImpl.W(5004770)
                val headlineViewChanged = composerImpl.i(v)
                var headlineUpdate = composerImpl.L()
                if (headlineViewChanged || headlineUpdate === empty) {
                    headlineUpdate = NativeAdViewBinder(v, 1)
                    composerImpl.h0(headlineUpdate)
                }
                composerImpl.p(false)
                val colors = second as ThemeColors
                // The binder indices 0 to 3 go to the icon, headline, body and call-to-action
                // hosts in that order. Headline and body both use NativeAdTextComposable with ad
                // and colors and differ only by variant 0 or 1.
                hostView(
                    null,
                    headlineUpdate as Function1<*, *>,
                    e0.i_2.d(1643130575, NativeAdTextComposable(ad, colors, 0), composer),
                    composer,
                    384,
                    1,
                )
                composerImpl.W(5004770)
                val bodyViewChanged = composerImpl.i(v)
                var bodyUpdate = composerImpl.L()
                if (bodyViewChanged || bodyUpdate === empty) {
                    bodyUpdate = NativeAdViewBinder(v, 2)
                    composerImpl.h0(bodyUpdate)
                }
                composerImpl.p(false)
                hostView(
                    null,
                    bodyUpdate as Function1<*, *>,
                    e0.i_2.d(-335596666, NativeAdTextComposable(ad, colors, 1), composer),
                    composer,
                    384,
                    1,
                )
                // These two p(true) calls pair with the a0() calls of the text column and the row,
                // so the action host that follows sits in the outer column. The final p(true)
                // pairs with the outer column's a0().
                composerImpl.p(true)
                composerImpl.p(true)

                // Call-to-action view spanning the full width
                val actionModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                composerImpl.W(5004770)
                val actionViewChanged = composerImpl.i(v)
                var actionUpdate = composerImpl.L()
                if (actionViewChanged || actionUpdate === empty) {
                    actionUpdate = NativeAdViewBinder(v, 3)
                    composerImpl.h0(actionUpdate)
                }
                composerImpl.p(false)
                // The call-to-action host uses NativeAdViewBinder(v, 3) for updates and
                // NativeAdViewContent(1, v, ad) as its content.
                hostView(
                    actionModifier,
                    actionUpdate as Function1<*, *>,
                    e0.i_2.d(1875225461, NativeAdViewContent(1, v, ad), composer),
                    composer,
                    390,
                    0,
                )
                composerImpl.p(true)
            }
            else -> {
                val composer = p1 as W.k_2
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as W.n_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val text = j0_2.T(2131886640, composer)
                // The suffix is empty when first holds true. Otherwise second.l() is wrapped in a
                // leading space and parentheses, so a title T with l() returning 5 is drawn as "T
                // (5)".
                val suffix = if (((first as W.V_2).value as Boolean)) {
                    ""
                } else {
                    " (${(second as W.z0_2).l()})"
                }
                val fontSize = j0_2.L(18)
                val fontFamily = j0_2.g(createResourceLoader(2131296258))
                S.Q1_2.b(
                    "$text$suffix", null, p_2.f, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 3456, 0, 130994,
                )
            }
        }
        // Every branch returns Unit, either here or through its early return, including branches
        // that drew nothing.
        return Unit
    }

}
