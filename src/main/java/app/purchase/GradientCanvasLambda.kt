/*
 * Draws a 2.dp line across the full width at a height taken from an animated state. The line is
 * coloured by a linear gradient that is transparent at both ends and solid color in its two middle
 * stops. Each draw reads valueState.value, so the line's height follows the state's current value.
 */
package app.purchase

import androidx.compose.runtime.State as AnimatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Brush.Companion as Gradients
import androidx.compose.ui.graphics.Color as ColorPalette
import androidx.compose.ui.unit.dp

class GradientCanvasLambda(
    @JvmField val color: Long,
    @JvmField val valueState: AnimatedState<*>
) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        val onDrawBehind = o1 as DrawScope
        val brush = Gradients.linearGradient(
            listOf(
                ColorPalette.Transparent,
                ColorPalette(color.toULong()),
                ColorPalette(color.toULong()),
                ColorPalette.Transparent
            )
        )
        onDrawBehind.drawContext.canvas
        // Offsets and sizes are packed as two floats in one long
        val topLeft = (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits((valueState.value as Number).toFloat()).toLong() and 0xFFFFFFFFL)
        val width = onDrawBehind.size.width
        // valueState.value must be a Number; it is read twice, once for the start y and once for
        // the end y.
        val height = (valueState.value as Number).toFloat()
        val size = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
        // The second packed pair is used as the end point, not as a size: with width 300 and a
        // value of 40, the line runs from (0, 40) to (300, 40), so it is always horizontal.
        onDrawBehind.drawLine(brush, unpackOffset(topLeft), unpackOffset(size), with(onDrawBehind) { 2.dp.toPx() })
        return Unit
    }
}

/** The Offset packed in [packed]: x in the high 32 bits, y in the low 32 bits. */
private fun unpackOffset(packed: Long): Offset =
    Offset(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), java.lang.Float.intBitsToFloat(packed.toInt()))
