package decor

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The thin outline of the app's outlined buttons (the promo cards' Install / Open button). */
fun accentBorder(color: Color): BorderStroke = BorderStroke(1.dp, color)
