package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import components.CallbackAction
import components.DialogButtonContent
import components.OptionClickAction
import models.ScanState
import app.prefs.AppPreferences
import app.support.UiHelper
import theme.AppTypography
import theme.ThemeColors
import app.ui.onboarding.OnboardingUtils

/**
 * Each kind draws a different piece of UI. first and second must have the types its branch casts
 * them to, or the cast throws ClassCastException. Any kind outside 0..7 falls into the last
 * branch.
 */
class ComposeContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            // Even when skipping, the current group must be closed so slot positions stay aligned
            // with the previous pass.
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886570, composer)
                val icon = UiHelper.iconPainterResource(2131230928, composer)
                val subTitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886287, composer)
                // The callback lives in its own replace group so it keeps a fixed slot. Every
                // start call needs exactly one matching end call.
                composer.startReplaceGroup(5004770)
                val currentActivity = first as Activity
                val activityChanged = composer.changedInstance(currentActivity)
                var onDismiss = composer.rememberedValue()
                // Composer.Empty marks a slot with nothing stored yet. So the callback is built on
                // first composition and rebuilt only when a different Activity instance arrives.
                if (activityChanged || onDismiss === Composer.Empty) {
                    onDismiss = ActivityCallback(currentActivity, 5)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceGroup()
                val resLauncher = second as O2.n_2
                OnboardingUtils.showTitledDialog(
                    title, 0L, icon, onDismiss as () -> Unit, subTitle, null, resLauncher, null,
                    false, false, composer, 0, 930
                )
            }
            1 -> {
                val shimmerModifier = androidx.compose.foundation.layout.c_2.g(Modifier, 48)
                val shape = M.e_2.a(100)
                val backgroundModifier = androidx.compose.foundation.a_2.b(
                    shimmerModifier, OnboardingUtils.backgroundColor(composer), shape, 4
                )
                val colors = S.u_2.a(p0.p_2.j, 0L, composer, 14)
                composer.startReplaceGroup(5004770)
                // changedInstance compares by identity, so the click handler is rebuilt only for a
                // different NativeAdView object.
                val adView = first as NativeAdView
                val viewChanged = composer.changedInstance(adView)
                var onClick = composer.rememberedValue()
                if (viewChanged || onClick === Composer.Empty) {
                    onClick = NativeAdViewCallback(adView, 5)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val nativeAd = second as NativeAd
                S.s1_2.a(
                    onClick as () -> Unit, backgroundModifier, false, null, colors, null, null, null, null,
                    e0.i_2.d(-2118057115, NativeAdContent(nativeAd, 3), composer), composer, 805306368, 492
                )
            }
            2 -> {
                val uiListener = first as e0.c_2
                val nativeAdView = second as NativeAdView
                uiListener.invoke(nativeAdView, composer, 0)
            }
            3 -> {
                val context = first as Context
                // For "en" and "hi" the title is two strings joined by one space. Every other
                // language code gets a single string.
                val textResId =
                    if (AppPreferences.getSelectedLanguageCode(context) == "en" || AppPreferences.getSelectedLanguageCode(
                            context
                        ) == "hi"
                    ) {
                        // Each branch has its own group key. Switching language between
                        // compositions then replaces the slots instead of reading the other
                        // branch's.
                        composer.startReplaceGroup(1094459572)
                        val combined = androidx.datastore.preferences.protobuf.j0_2.T(2131886153, composer) + " " +
                            androidx.datastore.preferences.protobuf.j0_2.T(2131886154, composer)
                        composer.endReplaceGroup()
                        combined
                    } else {
                        composer.startReplaceGroup(1094603319)
                        val single = androidx.datastore.preferences.protobuf.j0_2.T(2131886418, composer)
                        composer.endReplaceGroup()
                        single
                    }
                val icon = UiHelper.iconPainterResource(2131230928, composer)
                val subTitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886287, composer)
                // Unlike kind 0, the dismiss action is passed through as given, without being
                // remembered.
                val resultContracts = second as () -> Unit
                OnboardingUtils.showTitledDialog(
                    textResId, 0L, icon, resultContracts, subTitle, null, null, null,
                    false, false, composer, 0, 994
                )
            }
            4 -> {
                val elevation = S.u_2.b(0, 30)
                val visibility = first as ThemeColors
                val colors = S.u_2.a(p0.p_2.j, visibility.buttonContentColor, composer, 12)
                composer.startReplaceGroup(5004770)
                val viewModelVisibility = second as Function1<*, *>
                // changed compares with equals, not identity, so an equal but new lambda keeps the
                // cached click action.
                val callbackChanged = composer.changed(viewModelVisibility)
                var onClick = composer.rememberedValue()
                if (callbackChanged || onClick === Composer.Empty) {
                    onClick = CallbackAction(viewModelVisibility, 8)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                S.s1_2.h(
                    onClick as () -> Unit, null, false, null, colors, elevation, null,
                    DialogButtonContent.content, composer, 805306368
                )
            }
            5 -> {
                val columnModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                // The node is created while inserting and reused otherwise. Measure policy,
                // composition locals, key hash and modifier are then applied in that order on
                // every pass.
                val columnPolicy = E.x_2.a(E.j_2.f, i0.c_2.H, composer, 54)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnNodeModifier = i0.a_2.c(composer, columnModifier)
                val nodeFactory = H0.j_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = H0.j_2.f
                W.b_2.q(composer, columnPolicy, setMeasurePolicy)
                val setLocals = H0.j_2.e
                W.b_2.q(composer, columnLocals, setLocals)
                val setKeyHash = H0.j_2.g
                // The key hash is written only on insert or when the stored hash differs.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    kotlin.jvm.internal.k_2.l(columnHash, composer, columnHash, setKeyHash)
                }
                val setModifier = H0.j_2.d
                W.b_2.q(composer, columnNodeModifier, setModifier)
                // The API-gated row sits in its own group. This keeps the slots of the rows after
                // it in place whether or not that row is emitted.
                composer.startReplaceGroup(1620567209)
                val sdkInt = Build.VERSION.SDK_INT
                val rowAlignment = i0.c_2.E
                val animate = first as MutableIntState
                val isChecked = second as ThemeColors
                // This option only exists above API 29
                if (sdkInt > 29) {
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    composer.startReplaceGroup(5004770)
                    var rowClick = composer.rememberedValue()
                    // This is remembered without a key, so the action stays bound to the first
                    // MutableIntState seen here.
                    if (rowClick === Composer.Empty) {
                        rowClick = OptionClickAction(animate, 0)
                        composer.updateRememberedValue(rowClick)
                    }
                    composer.endReplaceGroup()
                    val clickableRow = androidx.compose.foundation.a_2.g(rowModifier, rowClick as () -> Unit)
                    val rowPolicy = E.Y_2.a(E.j_2.a, rowAlignment, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = i0.a_2.c(composer, clickableRow)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                    W.b_2.q(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        kotlin.jvm.internal.k_2.l(rowHash, composer, rowHash, setKeyHash)
                    }
                    W.b_2.q(composer, rowNodeModifier, setModifier)
                    // The three rows show intValue 0, 1 and 2 as selected. Row and radio clicks
                    // use separate action kinds: 0/1, 2/3 and 4/5. On API 29 and below value 0 has
                    // no row, so nothing appears selected while it holds.
                    val selected = animate.intValue == 0
                    val radioColors = S.s1_2.n(isChecked.radioColor, 0L, composer, 14)
                    composer.startReplaceGroup(5004770)
                    var radioClick = composer.rememberedValue()
                    if (radioClick === Composer.Empty) {
                        radioClick = OptionClickAction(animate, 1)
                        composer.updateRememberedValue(radioClick)
                    }
                    composer.endReplaceGroup()
                    S.q1_2.a(selected, radioClick as () -> Unit, null, false, radioColors, composer, 48)
                    val label = androidx.datastore.preferences.protobuf.j0_2.T(2131886602, composer)
                    val fontSize = androidx.datastore.preferences.protobuf.j0_2.L(16)
                    val fontFamily = androidx.datastore.preferences.protobuf.j0_2.g(OnboardingUtils.font(2131296259))
                    S.Q1_2.b(
                        label, null, isChecked.textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 3072, 0, 130994
                    )
                    // This closes the row node opened above. Every startReusableNode needs exactly
                    // one endNode.
                    composer.endNode()
                }
                composer.endReplaceGroup()

                val secondRowModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                composer.startReplaceGroup(5004770)
                var secondRowClick = composer.rememberedValue()
                if (secondRowClick === Composer.Empty) {
                    secondRowClick = OptionClickAction(animate, 2)
                    composer.updateRememberedValue(secondRowClick)
                }
                composer.endReplaceGroup()
                val secondClickableRow = androidx.compose.foundation.a_2.g(secondRowModifier, secondRowClick as () -> Unit)
                val rowArrangement = E.j_2.a
                val secondRowPolicy = E.Y_2.a(rowArrangement, rowAlignment, composer, 48)
                val secondRowHash = composer.compoundKeyHash
                val secondRowLocals = composer.currentCompositionLocalMap
                val secondRowNodeModifier = i0.a_2.c(composer, secondClickableRow)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.b_2.q(composer, secondRowPolicy, setMeasurePolicy)
                W.b_2.q(composer, secondRowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != secondRowHash) {
                    kotlin.jvm.internal.k_2.l(secondRowHash, composer, secondRowHash, setKeyHash)
                }
                W.b_2.q(composer, secondRowNodeModifier, setModifier)
                val secondSelected = animate.intValue == 1
                val secondRadioColors = S.s1_2.n(isChecked.radioColor, 0L, composer, 14)
                composer.startReplaceGroup(5004770)
                var secondRadioClick = composer.rememberedValue()
                if (secondRadioClick === Composer.Empty) {
                    secondRadioClick = OptionClickAction(animate, 3)
                    composer.updateRememberedValue(secondRadioClick)
                }
                composer.endReplaceGroup()
                S.q1_2.a(secondSelected, secondRadioClick as () -> Unit, null, false, secondRadioColors, composer, 48)
                val secondLabel = androidx.datastore.preferences.protobuf.j0_2.T(2131886318, composer)
                val secondFontSize = androidx.datastore.preferences.protobuf.j0_2.L(16)
                val secondFontFamily = androidx.datastore.preferences.protobuf.j0_2.g(OnboardingUtils.font(2131296259))
                S.Q1_2.b(
                    secondLabel, null, isChecked.textColor, secondFontSize, null, secondFontFamily, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 3072, 0, 130994
                )
                composer.endNode()

                val thirdRowModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                composer.startReplaceGroup(5004770)
                var thirdRowClick = composer.rememberedValue()
                if (thirdRowClick === Composer.Empty) {
                    thirdRowClick = OptionClickAction(animate, 4)
                    composer.updateRememberedValue(thirdRowClick)
                }
                composer.endReplaceGroup()
                val thirdClickableRow = androidx.compose.foundation.a_2.g(thirdRowModifier, thirdRowClick as () -> Unit)
                val thirdRowPolicy = E.Y_2.a(rowArrangement, rowAlignment, composer, 48)
                val thirdRowHash = composer.compoundKeyHash
                val thirdRowLocals = composer.currentCompositionLocalMap
                val thirdRowNodeModifier = i0.a_2.c(composer, thirdClickableRow)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.b_2.q(composer, thirdRowPolicy, setMeasurePolicy)
                W.b_2.q(composer, thirdRowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != thirdRowHash) {
                    kotlin.jvm.internal.k_2.l(thirdRowHash, composer, thirdRowHash, setKeyHash)
                }
                W.b_2.q(composer, thirdRowNodeModifier, setModifier)
                val thirdSelected = animate.intValue == 2
                val thirdRadioColors = S.s1_2.n(isChecked.radioColor, 0L, composer, 14)
                composer.startReplaceGroup(5004770)
                var thirdRadioClick = composer.rememberedValue()
                if (thirdRadioClick === Composer.Empty) {
                    thirdRadioClick = OptionClickAction(animate, 5)
                    composer.updateRememberedValue(thirdRadioClick)
                }
                composer.endReplaceGroup()
                S.q1_2.a(thirdSelected, thirdRadioClick as () -> Unit, null, false, thirdRadioColors, composer, 48)
                val thirdLabel = androidx.datastore.preferences.protobuf.j0_2.T(2131886218, composer)
                val thirdFontSize = androidx.datastore.preferences.protobuf.j0_2.L(16)
                val thirdFontFamily = androidx.datastore.preferences.protobuf.j0_2.g(OnboardingUtils.font(2131296259))
                S.Q1_2.b(
                    thirdLabel, null, isChecked.textColor, thirdFontSize, null, thirdFontFamily, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 3072, 0, 130994
                )
                // This closes the third row.
                composer.endNode()
                // This closes the column node opened at the start of this branch.
                composer.endNode()
            }
            6 -> {
                val alignElement = HorizontalAlignElement(i0.c_2.I)
                val rowPolicy = E.Y_2.a(E.j_2.b, i0.c_2.E, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowNodeModifier = i0.a_2.c(composer, alignElement)
                val nodeFactory = H0.j_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.b_2.q(composer, rowPolicy, H0.j_2.f)
                W.b_2.q(composer, rowLocals, H0.j_2.e)
                val setKeyHash = H0.j_2.g
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    kotlin.jvm.internal.k_2.l(rowHash, composer, rowHash, setKeyHash)
                }
                W.b_2.q(composer, rowNodeModifier, H0.j_2.d)
                composer.startReplaceGroup(-4892521)
                // A null first emits nothing here. The replace group keeps the later slots aligned
                // either way.
                val pt = first as e0.c_2?
                pt?.invoke(composer, 0)
                composer.endReplaceGroup()
                L1.a_2.k(composer, androidx.compose.foundation.layout.c_2.n(Modifier, 5))
                // Unlike first, second is required and is cast without a null check.
                val durationMillis = second as e0.c_2
                durationMillis.invoke(composer, 0)
                composer.endNode()
            }
            7 -> {
                val typography = AppTypography.typography
                val duration = second as e0.c_2
                val titleTextStyle = first as S.P_2
                S.B0_2.a(titleTextStyle, null, typography, duration, composer, 384)
            }
            else -> {
                // Index and the current state value are read at composition time and passed on as
                // plain values.
                val state = second as ScanState
                val index = state.index
                val value = state.state.value
                val shimmerViewModel = first as e0.c_2
                shimmerViewModel.invoke(index, value, composer, 0)
            }
        }
    }
}
