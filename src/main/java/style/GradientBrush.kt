package style

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import theme.RenderSurface

/**
 * The gradient of the app's main buttons: the theme's progress colours from start to end, as the
 * progress ring draws them (DispatchLambda).
 */
@Composable
fun gradientBrush(): Brush {
    val colors = RenderSurface.localThemeColors.current
    return Brush.linearGradient(
        colors = listOf(colors.progressColorStart, colors.progressColorEnd),
        start = Offset.Zero,
        end = Offset.Infinite
    )
}
