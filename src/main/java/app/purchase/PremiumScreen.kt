/*
 * Shows the premium entry point inside 12dp of padding, or nothing when icon is null. With
 * showButton set, it hands everything to AdScreenContent. Otherwise it shows
 * RecycleBinUpdateCoroutine inside a 27dp Button2 created with enabled set to false.
 */
package app.purchase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.AdScreenContent
import app.ui.Button2
import kotlin.Function0 as ClickLambda
import app.ui.RecycleBinUpdateCoroutine
import theme.ThemeColors

@Composable
fun PremiumScreen(
    icon: Painter?,
    showButton: Boolean,
    onOfferClick: ClickLambda<Unit>,
    showBadge: Boolean,
    buttonText: String,
    colors: ThemeColors
) {
    if (icon != null) {
        Box(modifier = Modifier.padding(12.dp)) {
            if (showButton) {
                AdScreenContent(showBadge, onOfferClick, icon, buttonText, colors)
            } else {
                // showBadge is not used on this branch, and onOfferClick goes to the button.
                Button2(
                    onClick = onOfferClick,
                    modifier = Modifier.size(27.dp), enabled = false
                ) {
                    RecycleBinUpdateCoroutine(icon, buttonText, colors)
                }
            }
        }
    }
}
