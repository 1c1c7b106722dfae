package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.RenderSurface

/** The rounded frame behind a card's icon, in the card colour of the current theme. */
fun Modifier.iconFrame(): Modifier = composed {
    val colors = RenderSurface.localThemeColors.current
    clip(RoundedCornerShape(12.dp)).background(colors.cardBackground)
}
