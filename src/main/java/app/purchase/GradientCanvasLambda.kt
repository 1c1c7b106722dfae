package app.purchase

import animation.AnimatedState
import drawing.DrawScope
import gradient.Gradients
import graphics.ColorPalette

class GradientCanvasLambda(
    @JvmField val color: Long,
    @JvmField val valueState: AnimatedState
) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        val onDrawBehind = o1 as DrawScope
        // The two end stops are transparent and the middle two are solid, so the line fades in at
        // one end and out at the other.
        val brush = Gradients.linearGradient(
            listOf(
                ColorPalette(ColorPalette.transparent),
                ColorPalette(color),
                ColorPalette(color),
                ColorPalette(ColorPalette.transparent)
            )
        )
        onDrawBehind.drawContext().canvas()
        // Offsets and sizes are packed as two floats in one long
        val topLeft = (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits((valueState.value as Number).toFloat()).toLong() and 0xFFFFFFFFL)
        val width = java.lang.Float.intBitsToFloat((onDrawBehind.packedSize() shr 32).toInt())
        val height = (valueState.value as Number).toFloat()
        // Both packed points use the animated value as y. The x of size is taken from the high
        // half of packedSize.
        val size = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
        onDrawBehind.drawLine(brush, topLeft, size, onDrawBehind.dpToPx(2))
        return Unit
    }
}
