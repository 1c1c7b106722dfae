package app.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.ThemeColors

/**
 * Fills the draw area with a theme color; [variant] 0 uses the background color, the others the surface color.
 */
class ColorBackdropDrawer(private val colors: ThemeColors, private val variant: Int) : (DrawScope) -> Unit {
    /**
     * Only variant 0 draws the background color. Every other value, including unexpected ones,
     * draws the surface color.
     */
    override fun invoke(scope: DrawScope) {
        when (variant) {
            0 -> scope.drawRect(colors.cardBackground)
            1 -> scope.drawRect(colors.surfaceColor)
            2 -> scope.drawRect(colors.surfaceColor)
            else -> scope.drawRect(colors.surfaceColor)
        }
    }
}
