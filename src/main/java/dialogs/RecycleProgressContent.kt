/*
 * Draws the progress dialog body from states that the dialog owns. Because Content reads the
 * processed and total counts, this slot recomposes whenever either count changes. The dialog also
 * supplies the Lottie results, their playback positions and the ring's sweep angle. This class
 * only lays them out and uses the two counts to pick which animation is visible.
 */
package dialogs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.CleanMode
import app.support.call
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieDynamicProperties
import theme.ThemeColors

/**
 * Content of UiHelper.RecycleBinProgressDialog: the title, a ring whose sweep follows the processed
 * share with the progress animation inside it, the message ("N files ( size )" filled in) and the
 * processed count. Once every item is processed the done animation replaces the ring. In the dark
 * theme the animations are tinted through the dynamic properties. Narrow screens (under 340 dp) get
 * a smaller ring and tighter padding.
 */
class RecycleProgressContent(
    val colors: ThemeColors,
    val message: String,
    val dark: Boolean,
    val dynamicProps: LottieDynamicProperties,
    val statusState: State<CleanMode?>,
    val processedState: State<Int>,
    val progressPlayback: State<Float>,
    val donePlayback: State<Float>,
    val sweep: State<Float>,
    val progressAnimation: LottieCompositionResult,
    val doneAnimation: LottieCompositionResult,
    val narrow: Boolean,
    val title: String,
    val totalState: State<Int>,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.call { Content() }
    }

    @Composable
    private fun Content() {
        val processed = processedState.value
        val total = totalState.value
        // A total of zero never counts as finished, so with 0 of 0 the ring stays on screen; with
        // 5 of 5, or more processed than the total, the done animation takes over.
        val finished = total > 0 && processed >= total
        // The ring box sets the size of both animations: the done animation fills it, while the
        // progress animation takes only 70 percent so it stays inside the stroke.
        val ringSize = if (narrow) 120.dp else 160.dp
        Surface(shape = RoundedCornerShape(16.dp), color = colors.cardBackground) {
            // Narrow screens get 16 dp of padding instead of 24 dp, to go with the 120 dp ring.
            Column(
                modifier = Modifier.padding(if (narrow) 16.dp else 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = colors.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                Box(modifier = Modifier.size(ringSize), contentAlignment = Alignment.Center) {
                    if (!finished) {
                        val track = colors.dividerColor
                        val ring = colors.primary
                        val sweepAngle = sweep.value
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            val stroke = Stroke(width = 6.dp.toPx(), cap = StrokeCap.Round)
                            // The full-circle track is drawn first so the coloured arc paints over
                            // it. A start angle of -90 begins the arc at the top; a sweep of 90
                            // reaches the right side, and 360 closes the circle.
                            drawArc(color = track, startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
                            drawArc(color = ring, startAngle = -90f, sweepAngle = sweepAngle, useCenter = false, style = stroke)
                        }
                        // progress is passed as a lambda, so the playback position is read while
                        // drawing, and each animation frame redraws without recomposing this body.
                        LottieAnimation(
                            composition = progressAnimation.value,
                            progress = { progressPlayback.value },
                            modifier = Modifier.fillMaxSize(0.7f),
                            dynamicProperties = if (dark) dynamicProps else null
                        )
                    } else {
                        // Tinting through the dynamic properties applies to both animations only
                        // in the dark theme; in the light theme they keep the colours of their own
                        // files.
                        LottieAnimation(
                            composition = doneAnimation.value,
                            progress = { donePlayback.value },
                            modifier = Modifier.fillMaxSize(),
                            dynamicProperties = if (dark) dynamicProps else null
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // fillMaxWidth lets the centred message wrap across the whole column instead of
                // only the width of the text.
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.secondaryTextColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                // Shows the raw counts, for example 3 / 10, independent of the sweep angle and of
                // the message text.
                Text(text = "$processed / $total", color = colors.textPrimary, fontSize = 14.sp)
            }
        }
    }
}
