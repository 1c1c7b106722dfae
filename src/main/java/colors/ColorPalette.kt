package colors

import androidx.compose.ui.graphics.Color

/**
 * Compose's named colours that the theme uses, as packed values so the Java theme classes can read
 * them as plain static fields.
 */
object ColorPalette {
    /** How many colours this palette holds. */
    const val colorCount: Int = 4

    /** Scrim behind the system bars of the edge-to-edge screens. */
    @JvmField
    val surfaceColor: Long = Color.Transparent.value.toLong()

    /** Border colour of the light theme. */
    @JvmField
    val defaultLight: Long = Color.LightGray.value.toLong()

    /** Border colour of the dark theme. */
    @JvmField
    val defaultDark: Long = Color.DarkGray.value.toLong()

    /** "No colour": the value of every ThemeColors slot before a theme provides its own. */
    @JvmField
    val color: Long = Color.Unspecified.value.toLong()
}
