/*
 * Renders one of several Compose bodies chosen by kind, with first and second carrying that body's
 * inputs, each cast to whatever its branch expects. The host calls invoke with a Composer and
 * change flags, and every branch draws through that composer: titled dialogs via showTitledDialog,
 * transparent buttons, the theme chooser column, small layout wrappers, or a plain hand-off to a
 * composable supplied by the caller. Click handlers built from first or second are kept in the
 * composer's remembered slots and rebuilt only when that input changes, so a recomposition with
 * the same input reuses the same handler instance.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.support.call
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import components.DialogButtonContent
import app.ui2.BooleanCallbackLambda
import app.ui2.IndexedAction
import models.ScanState
import app.prefs.AppPreferences
import app.support.UiHelper
import app.dialog.showTitledDialog
import theme.TextStyleDefaults
import theme.ThemeColors
import app.ui.onboarding.OnboardingUtils
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * kind selects the branch in invoke; any value outside 0 to 7 falls to the last branch, which
 * expects a four-argument composable in first and a ScanState in second.
 */
class ComposeContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            // skipToGroupEnd keeps the content already emitted for this group, so none of the
            // branches below run on this pass.
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val title = composer.call { stringResource(2131886570) }
                val icon = UiHelper.vectorResource(2131230928, composer)
                val subTitle = composer.call { stringResource(2131886287) }
                composer.startReplaceGroup(5004770)
                val currentActivity = first as Activity
                val activityChanged = composer.changedInstance(currentActivity)
                var onDismiss = composer.rememberedValue()
                // A new ActivityCallback is built only on the first composition, when the slot is
                // still Empty, or when a different Activity instance arrives; otherwise the stored
                // one is reused, so the dismiss handler keeps its identity across recompositions.
                if (activityChanged || onDismiss === Composer.Empty) {
                    onDismiss = ActivityCallback(currentActivity, 5)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceGroup()
                // Kind 0 differs from kind 3 in handing this launcher to the dialog; kind 3 passes
                // null in the same position.
                val resLauncher = second as ActivityResultLauncher<*>
                showTitledDialog(
                    title, 0L, icon, onDismiss as () -> Unit, subTitle, null, resLauncher, null,
                    false, false, composer, 0, 930
                )
            }
            1 -> {
                val shimmerModifier = Modifier.height(48.dp)
                // With 100 percent corners the 48 dp button is drawn fully rounded at both ends.
                val shape = RoundedCornerShape(100)
                val backgroundModifier = shimmerModifier.background(OnboardingUtils.backgroundColor(composer), shape)
                // The transparent container lets the color from the background modifier show
                // through the button.
                val colors = composer.call { ButtonDefaults.buttonColors(containerColor = Color.Transparent) }
                composer.startReplaceGroup(5004770)
                val adView = first as NativeAdView
                val viewChanged = composer.changedInstance(adView)
                var onClick = composer.rememberedValue()
                // Keyed by the identity of the NativeAdView, so a new view instance gets a new
                // click handler while the same view keeps the old one.
                if (viewChanged || onClick === Composer.Empty) {
                    onClick = NativeAdViewCallback(adView, 5)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val nativeAd = second as NativeAd
                // content is rebuilt on every composition, unlike onClick, and is invoked inside
                // the Button's row scope.
                val content = NativeAdContent(nativeAd, 3)
                composer.call {
                    Button(onClick = onClick as () -> Unit, modifier = backgroundModifier, colors = colors) {
                        content(this, currentComposer, 0)
                    }
                }
            }
            2 -> {
                val uiListener = first as (NativeAdView, Composer, Int) -> Unit
                val nativeAdView = second as NativeAdView
                // Pure forwarding: the caller's composable receives the NativeAdView together with
                // this composer and change flags of 0.
                uiListener.invoke(nativeAdView, composer, 0)
            }
            3 -> {
                val context = first as Context
                // Only the codes "en" and "hi" get the two-part title joined by a space; any other
                // value gets the single string. The stored code is read once for each comparison.
                val textResId =
                    if (AppPreferences.getSelectedLanguageCode(context) == "en" || AppPreferences.getSelectedLanguageCode(
                            context
                        ) == "hi"
                    ) {
                        // Each branch has its own replace group with a distinct key, so a switch
                        // of language swaps the group rather than reusing the other branch's
                        // slots.
                        composer.startReplaceGroup(1094459572)
                        val combined = composer.call { stringResource(2131886153) } + " " +
                            composer.call { stringResource(2131886154) }
                        composer.endReplaceGroup()
                        combined
                    } else {
                        composer.startReplaceGroup(1094603319)
                        val single = composer.call { stringResource(2131886418) }
                        composer.endReplaceGroup()
                        single
                    }
                val icon = UiHelper.vectorResource(2131230928, composer)
                val subTitle = composer.call { stringResource(2131886287) }
                // Here second goes straight to the dialog as its callback without being
                // remembered, so its identity is whatever the caller passes on each composition.
                val resultContracts = second as () -> Unit
                showTitledDialog(
                    textResId, 0L, icon, resultContracts, subTitle, null, null, null,
                    false, false, composer, 0, 994
                )
            }
            4 -> {
                val elevation = composer.call { ButtonDefaults.buttonElevation(defaultElevation = 0.dp) }
                // first supplies only the button's content color; the container stays transparent
                // and the elevation is zero.
                val visibility = first as ThemeColors
                val colors = composer.call {
                    ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = visibility.buttonContentColor)
                }
                composer.startReplaceGroup(5004770)
                val viewModelVisibility = second as Function1<*, *>
                // Keyed with changed, which compares by equality, whereas kinds 0 and 1 key with
                // changedInstance, which compares by identity.
                val callbackChanged = composer.changed(viewModelVisibility)
                var onClick = composer.rememberedValue()
                if (callbackChanged || onClick === Composer.Empty) {
                    // The button reports false to the callback.
                    onClick = BooleanCallbackLambda(viewModelVisibility, 8)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                composer.call {
                    Button(onClick = onClick as () -> Unit, colors = colors, elevation = elevation) {
                        DialogButtonContent.content(this, currentComposer, 0)
                    }
                }
            }
            5 -> {
                // animate holds the selected theme option; isChecked supplies the radio and text
                // colors for every row.
                val animate = first as MutableIntState
                val isChecked = second as ThemeColors
                // Three rows, each a radio button and its label; a row and its radio button both
                // write the row's option into the state, under separate action kinds: 0/1, 2/3 and
                // 4/5. The actions are remembered without a key, so
                // they stay bound to the first MutableIntState seen here.
                composer.call {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This option only exists above API 29
                        if (Build.VERSION.SDK_INT > 29) {
                            // Rows carry options 0, 1 and 2 in that order; on API 29 or lower only
                            // options 1 and 2 are composed.
                            ThemeOptionRow(animate, isChecked, 0, R.string.theme_system)
                        }
                        ThemeOptionRow(animate, isChecked, 1, R.string.theme_light)
                        ThemeOptionRow(animate, isChecked, 2, R.string.theme_dark)
                    }
                }
            }
            6 -> {
                // first may be null and then emits nothing; second is required and is cast
                // without a null check. The row is aligned to the end of the available width.
                val pt = first as ((Composer, Int) -> Unit)?
                val durationMillis = second as (Composer, Int) -> Unit
                composer.call {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                            pt?.invoke(currentComposer, 0)
                            // The spacer is emitted even when pt is null, so the second content
                            // always has 5 dp before it.
                            Spacer(modifier = Modifier.width(5.dp))
                            durationMillis.invoke(currentComposer, 0)
                        }
                    }
                }
            }
            7 -> {
                // The typography is the same for every use; only the color scheme comes from
                // first.
                val typography = TextStyleDefaults.typography
                val duration = second as (Composer, Int) -> Unit
                val titleTextStyle = first as ColorScheme
                composer.call {
                    MaterialTheme(colorScheme = titleTextStyle, typography = typography) {
                        duration.invoke(currentComposer, 0)
                    }
                }
            }
            else -> {
                val state = second as ScanState
                // Both the index and the current value are read at composition time and passed on
                // together.
                val index = state.index
                val value = state.state.value
                val shimmerViewModel = first as (Int, Any?, Composer, Int) -> Unit
                shimmerViewModel.invoke(index, value, composer, 0)
            }
        }
    }
}

/**
 * One row of the theme chooser: the row and its radio button select [option]; the radio shows
 * selected while the state holds that option.
 */
@Composable
private fun ThemeOptionRow(animate: MutableIntState, colors: ThemeColors, option: Int, labelRes: Int) {
    // The row's action kind is twice the option: option 1 gives kind 2 here and kind 3 for its
    // radio button below.
    val rowClick = remember { IndexedAction(animate, option, option * 2) }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = rowClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val radioClick = remember { IndexedAction(animate, option, option * 2 + 1) }
        // With intValue 2 only the dark row shows selected; on API 29 or lower a value of 0
        // selects no row, since that row is not composed.
        RadioButton(
            selected = animate.intValue == option,
            onClick = radioClick,
            colors = RadioButtonDefaults.colors(selectedColor = colors.radioColor)
        )
        Text(
            text = stringResource(labelRes),
            color = colors.textColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.medium))
        )
    }
}
