/*
 * Adds one grid cell per string in items when used as a LazyGridScope content lambda. Each cell is
 * drawn by AppItemContent with the window, theme, activity and context values captured at
 * construction.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import theme.ThemeColors

// ---- Grid items ----
internal class AppGridContent(
    val items: List<String>,
    private val windowSizeClass: WindowSizeClass?,
    private val colors: ThemeColors,
    private val isLargeScreen: Boolean,
    private val activity: Activity,
    private val context: Context,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // Each string is its own key, and lazy grid keys must be unique, so items must not contain
        // the same string twice.
        p1.items(
            items = items,
            key = { it },
            itemContent = { appCode ->
                AppItemContent(appCode, windowSizeClass, colors, isLargeScreen, activity, context)
            })
    }

}
