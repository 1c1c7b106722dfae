/*
 * Serves three roles chosen by kind and reuses the brush field for each of them. Kind 0 registers
 * a kind-1 copy, with the same brush and width, as the draw-with-content callback. Kind 1 strokes
 * a full 360-degree arc with the brush at strokeWidth. Kind 2 reads brush as a NativeAdViewModel
 * and forwards a float and strokeWidth to its update.
 */
package app.purchase

import drawcache.CacheDrawScope
import drawing.DrawScope
import drawing.StrokeStyle
import graphics.Brush
import node.NodeDrawScope
import viewmodel.NativeAdViewModel

class DrawCacheLambda(
    @JvmField val brush: Any?,
    @JvmField val strokeWidth: Float,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> return (o1 as CacheDrawScope).onDrawWithContent(DrawCacheLambda(brush as Brush, strokeWidth, 1))
            1 -> {
                val onDrawBehind = o1 as NodeDrawScope
                val stroke = StrokeStyle(strokeWidth, 1, 0f, 0, 26)
                // Full circle outline drawn with the brush
                DrawScope.drawArc(
                    onDrawBehind,
                    brush as Brush,
                    0f,
                    360f,
                    0L,
                    0L,
                    stroke,
                    880
                )
                return Unit
            }
            else -> {
                val value = o1 as Float
                (brush as NativeAdViewModel).update(value, strokeWidth)
                return Unit
            }
        }
    }
}
