/*
 * Draws an animated ring chart as a DrawScope lambda. Each slice's share of the summed fractions
 * becomes an arc sweep, and the arcs are laid end to end clockwise from 12 o'clock. Each arc is
 * trimmed so nothing is drawn past the current progress angle.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.storage.model.ChartSlice

class PieChartDrawer(
    private val thin: Boolean,
    private val slices: MutableState<List<ChartSlice>>,
    private val progress: State<Float>
) : (DrawScope) -> Unit
{
    override fun invoke(draw: DrawScope)
    {
        val canvasSize = draw.size.width
        // The stroke is centred on the arc's path, so the bounds are inset by half the stroke to
        // keep the ring inside the canvas. Only the width is used for both dimensions.
        val stroke = draw.run { if (thin) 7.dp.toPx() else 10.dp.toPx() }
        val chartTotal = slices.value.sumOf { it.fraction.toDouble() }
        // In drawArc, 0° points to 3 o'clock, so -90° is the top. progress is measured on this
        // same scale, which means a value of -90 shows nothing.
        var start = -90f

        for (slice in slices.value)
        {
            if (slice.fraction == 0f)
            {
                continue
            }

            // For fractions 0.25 and 0.75, the total is 1, so the sweeps are 90° (from -90 to 0)
            // and 270° (from 0). At a progress of 45, the first slice draws in full and the second
            // draws 45°.
            val fullSweep = (slice.fraction / chartTotal).toFloat() * 360f
            val progressValue = progress.value

            // Slices that start beyond the animated progress are not drawn yet
            if (start <= progressValue)
            {
                val remaining = progressValue - start
                val visibleSweep = if (fullSweep > remaining) remaining else fullSweep

                draw.drawArc(
                    color = Color(slice.color.toULong()),
                    startAngle = start,
                    sweepAngle = visibleSweep,
                    useCenter = false,
                    topLeft = Offset(stroke / 2, stroke / 2),
                    size = Size(
                        canvasSize - stroke,
                        canvasSize - stroke
                    ),
                    style = Stroke(width = stroke)
                )
            }

            start += fullSweep
        }
    }
}
