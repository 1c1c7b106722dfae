package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's own colour set, provided to every screen through RenderSurface.localThemeColors (light
 * or dark, picked with the colour scheme). The constructor takes the 20 colours by position as
 * packed colour values (as ColorTokens holds them). Kotlin reads each one as a Color; Java reads
 * the packed value through its getter (getTextColor() and so on).
 */
class ThemeColors(
    primary: Long,
    progressColorStart: Long,
    progressColorEnd: Long,
    cardBackground: Long,
    surfaceColor: Long,
    textColor: Long,
    buttonBackground: Long,
    textPrimary: Long,
    secondaryTextColor: Long,
    radioColor: Long,
    bodyContentColor: Long,
    checkboxColor: Long,
    iconColor: Long,
    borderColor: Long,
    dividerColor: Long,
    arrowColor: Long,
    accent: Long,
    accentColor: Long,
    headerColor: Long,
    buttonContentColor: Long
) {
    /** brand colour; blue in the light theme, cyan in the dark. */
    @get:JvmName("getPrimary")
    val primary: Color = Color(primary.toULong())

    /** first colour of the progress gradient (the same in both themes). */
    @get:JvmName("getProgressColorStart")
    val progressColorStart: Color = Color(progressColorStart.toULong())

    /** last colour of the progress gradient (the same in both themes). */
    @get:JvmName("getProgressColorEnd")
    val progressColorEnd: Color = Color(progressColorEnd.toULong())

    /** background of cards, sheets and dialogs. */
    @get:JvmName("getCardBackground")
    val cardBackground: Color = Color(cardBackground.toULong())

    /** background of the screens. */
    @get:JvmName("getSurfaceColor")
    val surfaceColor: Color = Color(surfaceColor.toULong())

    /** main text on the screen background. */
    @get:JvmName("getTextColor")
    val textColor: Color = Color(textColor.toULong())

    /** filled buttons (the fixed brand blue). */
    @get:JvmName("getButtonBackground")
    val buttonBackground: Color = Color(buttonBackground.toULong())

    /** main text on cards. */
    @get:JvmName("getTextPrimary")
    val textPrimary: Color = Color(textPrimary.toULong())

    /** secondary text: sizes, dates, subtitles. */
    @get:JvmName("getSecondaryTextColor")
    val secondaryTextColor: Color = Color(secondaryTextColor.toULong())

    /** selected radio buttons (the fixed brand blue). */
    @get:JvmName("getRadioColor")
    val radioColor: Color = Color(radioColor.toULong())

    /** muted body text (70% opaque). */
    @get:JvmName("getBodyContentColor")
    val bodyContentColor: Color = Color(bodyContentColor.toULong())

    /** checked checkboxes (the fixed brand blue). */
    @get:JvmName("getCheckboxColor")
    val checkboxColor: Color = Color(checkboxColor.toULong())

    /** icons. */
    @get:JvmName("getIconColor")
    val iconColor: Color = Color(iconColor.toULong())

    /** outlines. */
    @get:JvmName("getBorderColor")
    val borderColor: Color = Color(borderColor.toULong())

    /** dividers. */
    @get:JvmName("getDividerColor")
    val dividerColor: Color = Color(dividerColor.toULong())

    /** hints and drop-down arrows. */
    @get:JvmName("getArrowColor")
    val arrowColor: Color = Color(arrowColor.toULong())

    /** accent; the same colour as primary. */
    @get:JvmName("getAccent")
    val accent: Color = Color(accent.toULong())

    /** second accent, a shade of primary. */
    @get:JvmName("getAccentColor")
    val accentColor: Color = Color(accentColor.toULong())

    /** headers and links. */
    @get:JvmName("getHeaderColor")
    val headerColor: Color = Color(headerColor.toULong())

    /** text on filled buttons (on buttonBackground), white in both themes. */
    @get:JvmName("getButtonContentColor")
    val buttonContentColor: Color = Color(buttonContentColor.toULong())
}
