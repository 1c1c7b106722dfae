/*
 * Draws the panel shown while a clean mode runs: an optional Lottie animation chosen by the
 * selected mode, a headline, a current/total counter and a summary line. The class is itself a
 * (Composer, Int) -> Unit, so invoke hands the Compose call to the content lambda, which draws
 * Details alone for kind 0 or Details inside Card otherwise. Changing values arrive as state
 * holders that are read during composition or drawing, so writing to selectedMode, the counts or
 * the progress value updates the panel without a new instance.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.CleanMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieDynamicProperties
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The caller keeps ownership of the MutableState and State fields and drives updates by writing to
 * them; this class only reads them inside Details.
 */
class DeleteModeContent(
    private val colors: ThemeColors,
    private val summary: String,
    private val useDynamicProperties: Boolean,
    private val dynamicProperties: LottieDynamicProperties,
    private val selectedMode: MutableState<CleanMode>,
    private val currentCount: MutableState<Int>,
    private val recycleProgress: LottieAnimationState,
    private val deleteProgress: LottieAnimationState,
    private val progressState: State<Float>,
    private val recycleComposition: LottieCompositionResult,
    private val deleteComposition: LottieCompositionResult,
    private val compact: Boolean,
    private val headline: String,
    private val totalCount: MutableState<Int>,
    private val kind: Int
) : (Composer, Int) -> Unit {

    // kind 0 draws the details, any other kind wraps them in a rounded surface
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> Details()
            else -> Card()
        }
    }

    /**
     * Forwards the composer and change flags unchanged, so an instance can be passed wherever a
     * composable lambda value is expected.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // a composable lambda is compiled to (Composer, Int) -> Unit
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Card() {
        // The Int overload of RoundedCornerShape is a percent of the shape's smaller side, so a
        // 200dp-high card gets 16dp corners.
        Surface(
            shape = RoundedCornerShape(8),
            color = colors.surfaceColor
        ) {
            Details()
        }
    }

    @Composable
    private fun Details() {
        // The outer column stacks the animation and counter block above the summary text, centring
        // both horizontally.
        Column(
            modifier = Modifier.padding(10.dp).wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.wrapContentHeight().padding(horizontal = 10.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only these five modes show an animation; any other CleanMode goes straight
                    // to the text block below.
                    val expanded = selectedMode.value in listOf(
                        CleanMode.MOVE_TO_RECYCLE_BIN,
                        CleanMode.RESTORE_FROM_RECYCLE_BIN,
                        CleanMode.DIRECT_DELETE_PERMANENT,
                        CleanMode.DELETE_PERMANENT,
                        CleanMode.REMOVE_TEMP_FILES
                    )
                    if (expanded) {
                        // Recycle and restore share the recycle animation at 150dp, while the
                        // three delete modes get deleteComposition at 200dp; for example,
                        // DELETE_PERMANENT shows the delete animation 200dp wide.
                        if (selectedMode.value in listOf(
                                CleanMode.RESTORE_FROM_RECYCLE_BIN,
                                CleanMode.MOVE_TO_RECYCLE_BIN
                            )
                        ) {
                            // The composition value is null until the result has loaded, and the
                            // progress is passed as a lambda so it is read on each frame rather
                            // than fixed at composition.
                            LottieAnimation(
                                composition = recycleComposition.value,
                                progress = { recycleProgress.progress },
                                modifier = Modifier.width(150.dp),
                                dynamicProperties = if (useDynamicProperties) dynamicProperties else null
                            )
                        } else {
                            LottieAnimation(
                                composition = deleteComposition.value,
                                progress = { deleteProgress.progress },
                                modifier = Modifier.width(200.dp),
                                dynamicProperties = if (useDynamicProperties) dynamicProperties else null
                            )
                        }
                    }

                    // This repeats the same five-mode test, so caption is true exactly when
                    // expanded is; it decides whether the text block gets a progress bar drawn
                    // behind it.
                    val caption = selectedMode.value in listOf(
                        CleanMode.MOVE_TO_RECYCLE_BIN,
                        CleanMode.RESTORE_FROM_RECYCLE_BIN,
                        CleanMode.DIRECT_DELETE_PERMANENT,
                        CleanMode.DELETE_PERMANENT,
                        CleanMode.REMOVE_TEMP_FILES
                    )

                    // Modes without an animation get a fixed 150dp block with a primary-colour
                    // rectangle behind it whose width is size.width times the progress; at 0.4
                    // that fills 60dp. Reading progressState inside drawBehind means a change
                    // redraws the bar without recomposing.
                    val cardModifier = if (!caption) {
                        Modifier.width(150.dp).drawBehind {
                            drawRect(
                                color = colors.primary,
                                size = size.copy(width = size.width * progressState.value)
                            )
                        }
                    } else {
                        // Animated modes use a plain Modifier, so the text block has no bar and no
                        // fixed width.
                        Modifier
                    }

                    Column(
                        modifier = cardModifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The headline may wrap to two lines within 80% of the width before it is
                        // ellipsized; compact drops its size from 15sp to 11sp.
                        Text(
                            text = headline,
                            modifier = Modifier.fillMaxWidth(0.8f),
                            color = colors.primary,
                            fontSize = if (compact) 11.sp else 15.sp,
                            fontFamily = FontFamily(Font(R.font.semibold)),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )

                        // Shows both counts read on each composition, for example 3/10, on a
                        // single line so a long pair is ellipsized rather than wrapped.
                        Text(
                            text = "${currentCount.value}/${totalCount.value}",
                            modifier = Modifier.fillMaxWidth(0.8f),
                            color = colors.primary,
                            fontSize = if (compact) 11.sp else 15.sp,
                            fontFamily = FontFamily(Font(R.font.semibold)),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }

            // The summary spans the full width in the secondary text colour at 16sp whatever
            // compact is set to.
            Text(
                text = summary,
                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 10.dp, vertical = 15.dp),
                color = colors.secondaryTextColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }
}
