/*
 * Implements a draw callback that takes a ContentDrawScope. The node's own content is drawn first,
 * and the shadow is painted over it in an offscreen layer. One Paint serves both passes. Before
 * the second outline is drawn, its framework paint is switched to DST_OUT and given an optional
 * blur, and restore merges the layer back.
 */
package app.purchase

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import kotlin.jvm.functions.Function1 as Callback1

// Draws the shape in the shadow colour, then erases an offset, blurred copy of it,
// so only an inner shadow along the edges remains.
class BlurShadowDrawer(
    private val shape: Shape,
    private val shadowColor: Color,
    private val blurRadius: Dp,
    private val xOffset: Dp,
    private val spread: Dp,
    private val yOffset: Dp
) : Callback1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Any argument other than a ContentDrawScope fails here with a ClassCastException.
        val scope = arg as ContentDrawScope
        scope.drawContent()
        val size: Size = scope.size
        val layoutDirection: LayoutDirection = scope.layoutDirection
        val outline: Outline = shape.createOutline(size, layoutDirection, scope)

        val paint = Paint()

        paint.color = shadowColor
        val frameworkPaint = paint.asFrameworkPaint().apply {
            isAntiAlias = true
        }

        val canvas = scope.drawContext.canvas

        canvas.saveLayer(Rect(Offset.Zero, size), paint)
        canvas.drawOutline(outline, paint)

        // From here on the paint removes layer pixels wherever it draws, in proportion to the
        // source's alpha. The opaque black set below therefore erases fully, and its hue never
        // shows.
        frameworkPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        with(scope) {
            // With a zero radius no mask filter is set, so the erasing copy keeps sharp edges.
            if (blurRadius.toPx() > 0) {
                frameworkPaint.maskFilter =
                    BlurMaskFilter(
                        blurRadius.toPx(),
                        BlurMaskFilter.Blur.NORMAL
                    )
            }
        }
        paint.color = Color.Black

        with(scope) {
            // Spread moves the erasing copy further in the direction of each offset. With spread
            // 2dp, xOffset 4dp shifts it 6dp and -4dp shifts it -6dp; a zero offset counts as
            // positive and gives +2dp.
            canvas.translate(
                xOffset.toPx() + if (xOffset.toPx() < 0) -spread.toPx() else spread.toPx(),
                yOffset.toPx() + if (yOffset.toPx() < 0) -spread.toPx() else spread.toPx()
            )
        }
        canvas.drawOutline(outline, paint)
        canvas.restore()
        return Unit
    }
}
