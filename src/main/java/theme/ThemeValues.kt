@file:JvmName("ThemeValues")

package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The Compose calls below take Color and TextUnit (inline classes), so their JVM names are
// mangled and Java cannot call them. The theme's Java classes reach them through these plain
// names. Colours come in as the packed values ColorTokens holds.

/** lightColorScheme with only primary set; every other role keeps the Material light default. */
fun lightScheme(primary: Long): ColorScheme = lightColorScheme(primary = Color(primary.toULong()))

/**
 * darkColorScheme with only primary set; every other role keeps the Material dark default (the
 * dark tokens, and surfaceTint = primary).
 */
fun darkScheme(primary: Long): ColorScheme = darkColorScheme(primary = Color(primary.toULong()))

/** Typography with only bodyLarge set; the other styles keep the Material defaults. */
fun bodyLargeTypography(
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    fontSize: Int,
    lineHeight: Int,
    letterSpacing: Double
): Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontSize = fontSize.sp,
        lineHeight = lineHeight.sp,
        letterSpacing = letterSpacing.sp
    )
)
