package theme

import android.app.Activity
import android.view.View
import androidx.compose.runtime.State
import androidx.core.view.WindowCompat

/**
 * Side effect of RenderSurface: sets the status and navigation bar icons to match the theme (dark
 * icons on a light theme, light icons on a dark one). The theme mode follows the usual rule:
 * 1 = light, 2 = dark, anything else the system setting (darkTheme). A screen that passes
 * darkOverride gets the bars for that value instead; with neither applySystemBars nor an override
 * the bars are left as the activity set them.
 */
class ThemeChangeListener(
    private val view: View,
    private val modeState: State<*>,
    private val darkTheme: Boolean,
    private val applySystemBars: Boolean,
    private val darkOverride: Boolean?
) : () -> Unit {

    override fun invoke() {
        if (!applySystemBars && darkOverride == null) {
            return
        }
        val dark = darkOverride ?: when ((modeState.value as Number).toInt()) {
            1 -> false
            2 -> true
            else -> darkTheme
        }
        val window = (view.context as Activity).window
        val controller = WindowCompat.getInsetsController(window, view)
        controller.isAppearanceLightStatusBars = !dark
        controller.isAppearanceLightNavigationBars = !dark
    }
}
