/*
 * Fades and shrinks a pager page by how far it is from the current scroll position, for use as a
 * graphics-layer callback.
 */
package app.ui2

import androidx.compose.foundation.pager.PagerState as d_2
import androidx.compose.ui.graphics.GraphicsLayerScope as G_2
import kotlin.jvm.functions.Function1 as c_2
import androidx.compose.ui.util.lerp
import kotlin.math.abs

class GraphicsScaleBlock:c_2<Any?, Unit>{
    var switchId:Int=0

    lateinit var pagerState: d_2
    var pageOffset:Int=0
    constructor(pagerState: d_2, pageOffset:Int,switch:Int)
    {
        this.switchId=switch
        this.pagerState=pagerState
        this.pageOffset=pageOffset

    }
    /**
     * p1 must be a GraphicsLayerScope; the cast throws for any other type.
     */
    override fun invoke(p1: Any?) {
        (p1 as G_2).apply {
            // Distance in pages: currentPage 2, fraction 0.25 and pageOffset 3 give abs(-1 + 0.25)
            // = 0.75.
            val currentOffset =
                abs((pagerState.currentPage - pageOffset) +
                        pagerState.currentPageOffsetFraction
                        )
            // The clamp gives pages one or more away a value of 0; 0.75 becomes 0.25, which gives
            // alpha 0.625 and scale 0.9625.
            val interpolatedFraction = 1.0f - currentOffset.coerceIn(0f, 1f)
            alpha = lerp(0.5f, 1f, interpolatedFraction)
            scaleX = lerp(0.95f, 1f, interpolatedFraction)
            scaleY = lerp(0.95f, 1f, interpolatedFraction)
        }
    }
}
