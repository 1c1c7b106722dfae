package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.RenderSurface
import theme.ThemeColors

// The small composables that the premium screen's pieces (app.purchase.PremiumScreen, PurchaseCard,
// AnimatedTextContent) call by these names.

/** The app's colour set of the current screen (RenderSurface provides it). */
val LocalThemeColors: ProvidableCompositionLocal<ThemeColors>
    get() = RenderSurface.localThemeColors

/** The app's icon button: a Material icon button with the given content. */
@Composable
fun Button2(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}

/** The expand arrow of the purchase card's toggle. */
@Composable
fun ResourceAccess() {
    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = LocalThemeColors.current.iconColor)
}

/** The premium offer's icon alone (the small form of PremiumScreen), described by its text. */
@Composable
fun RecycleBinUpdateCoroutine(icon: Painter, buttonText: String, colors: ThemeColors) {
    Icon(icon, contentDescription = buttonText, tint = colors.primary)
}

/** The premium offer's button: its icon and text, with a badge on the icon when [showBadge]. */
@Composable
fun AdScreenContent(showBadge: Boolean, onClick: () -> Unit, icon: Painter, buttonText: String, colors: ThemeColors) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colors.buttonBackground, contentColor = Color.White)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 4.dp)) {
            if (showBadge) {
                BadgedBox(badge = { Badge() }) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp))
                }
            } else {
                Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp))
            }
            Spacer(Modifier.width(10.dp))
            Text(text = buttonText, fontSize = 16.sp)
        }
    }
}
