/*
 * Draws one of five small controls, chosen by an integer mode, and wires each one to the same
 * onClick. Modes 0 and 1 wrap onClick in ClickAction with a fixed number per mode. The wrapper is
 * remembered against onClick, so passing a new lambda builds a new wrapper. Modes 2, 3 and any
 * other value pass onClick through unchanged. Modes 2 and 3 draw identical flat buttons that
 * differ only in their label content.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.ActionItem
import app.common.buttonBrush
import app.theme.LocalThemeColors
import app.ui.ClickAction

/**
 * Mode is not limited to 0 through 3: any other value falls to the last branch.
 */
class PanelContent(
    val mode: Int,
    val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        when(mode){
            0 -> run {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // weight comes from the enclosing Column's scope, and RoundedCornerShape(100)
                    // rounds the corners by 100 percent. The container is transparent so that the
                    // brush background shows through.
                    Button(
                        shape = RoundedCornerShape(5.dp),
                        modifier = Modifier
                            .weight(0.6f)
                            .padding(horizontal = 70.dp, vertical = 10.dp)
                            .height(48.dp)
                            .background(brush = buttonBrush(), shape = RoundedCornerShape(100)),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        onClick = remember(onClick) { ClickAction(20, onClick) },
                        content = PrimaryButtonLabel.content
                    )
                }
            }
            // Builds an action item with a share icon and a clipboard message; its action goes
            // through the remembered ClickAction wrapper.
            1 -> run {
                ActionItem(
                    title = stringResource(R.string.convert_clipboard),
                    icon = painterResource(R.drawable.ic_menu_share),
                    action = remember(onClick) { ClickAction(22, onClick) },
                    successMessage = stringResource(R.string.content_copied_to_clipboard)
                )
            }
            // Zero elevation and a transparent container leave only the accent-coloured label
            // visible.
            2 -> run {
                Button(
                    onClick = onClick,
                    elevation = ButtonDefaults.buttonElevation(0.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = LocalThemeColors.current.accent),
                    content = FlatButtonLabel.content
                )
            }
            // Same styling as mode 2; only the label content differs.
            3 -> run {
                Button(
                    onClick = onClick,
                    elevation = ButtonDefaults.buttonElevation(0.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = LocalThemeColors.current.accent),
                    content = SecondFlatButtonLabel.content
                )
            }
            else -> run {
                // This branch shares the share icon and clipboard message with mode 1. Unlike mode
                // 1, it hands onClick to the item directly, with no ClickAction wrapper and no
                // remember.
                ActionItem(
                    title = stringResource(R.string.app_info),
                    icon = painterResource(R.drawable.ic_menu_share),
                    action = onClick,
                    successMessage = stringResource(R.string.content_copied_to_clipboard)
                )
            }
        }
    }

}
