package app.room

import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Draws a stroked ring whose gradient shows two opposite arcs of [color]. */
fun DrawScope.drawTwoArcRing(color: Color) {
    // Nine stops holding two separate runs of color, one per arc.
    val brush = Brush.sweepGradient(
        listOf(
            Color.Transparent, Color.Transparent, color, color, Color.Transparent, Color.Transparent, color, color, Color.Transparent
        )
    )
    val strokeWidth = 8.dp
    // The stroke straddles the path, so the radius is inset by half its width to stay in bounds.
    // For example, a 100px box with 8dp at density 2 (16px) gives 50 − 8 = 42.
    val radius = size.minDimension / 2 - strokeWidth.toPx() / 2
    drawCircle(
        brush = brush,
        radius = radius,
        center = size.center,
        style = Stroke(width = strokeWidth.toPx())
    )
}

/** Draws a stroked ring in [color] whose gradient ends in a different tone. */
fun DrawScope.drawFadingRing(color: Color) {
    val brush = Brush.sweepGradient(
        listOf(
            color, color, color, color, color, color, color, color, Color.Transparent
        )
    )
    val strokeWidth = 5.dp
    val radius = size.minDimension / 2 - strokeWidth.toPx() / 2
    drawCircle(
        brush = brush,
        radius = radius,
        center = size.center,
        style = Stroke(width = strokeWidth.toPx())
    )
}
