/*
 * Draws a confirmation dialog: a title, a circular gradient badge holding the icon, a subtitle,
 * and a row with an outlined button and a gradient confirm button. mode selects the layout. A mode
 * of 0 draws the bare column, and any other value wraps the same content in a rounded surface by
 * building a second instance with mode 0. enabledState is read during composition, so changing it
 * recomposes the confirm button with a new enabled flag and alpha. onClick goes to the outlined
 * button and onConfirm to the confirm button.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.style.gradientBrush
import app.ui.ButtonContent
import app.ui.ConfirmButtonContent
import theme.ThemeColors

internal class ConfirmDialogContent(
    private val item: ThemeColors,
    private val title: String,
    private val subtitle: String,
    private val icon: ImageVector,
    private val onClick: () -> Unit,
    private val enabledState: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
    private val counter: MutableIntState,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.padding(10.dp).wrapContentSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Long titles are cut to two lines with an ellipsis, while the subtitle below
                    // has no line limit. Font padding is turned off so the text sits tight inside
                    // its own padding.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(5.dp),
                        color = item.primaryText,
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(2131296258)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    )
                    // Padding comes before clip, so the circle is drawn in the inner 80dp of the
                    // 110dp box. The icon then fills that area less 10dp on each side, so it ends
                    // up 60dp across.
                    Box(
                        modifier = Modifier
                            .size(110.dp)
                            .padding(15.dp)
                            .clip(CircleShape)
                            .background(gradientBrush()),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon is tinted with the theme background, so it shows as a cutout
                        // against the gradient. The title doubles as its content description.
                        Icon(
                            imageVector = icon,
                            contentDescription = title,
                            modifier = Modifier.fillMaxSize().padding(10.dp),
                            tint = item.background,
                        )
                    }
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                        color = item.secondaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296259)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    )
                    // Both buttons take weight 1, so they split the row width evenly, and each
                    // keeps at least 48dp of height.
                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        OutlinedButton(
                            onClick = onClick,
                            modifier = Modifier.weight(1.0f).padding(10.dp).heightIn(min = 48.dp),
                            border = BorderStroke(2.dp, gradientBrush()),
                            contentPadding = PaddingValues(vertical = 10.dp),
                        ) {
                            ButtonContent(item, 15).invoke(this)
                        }
                        val confirmEnabled: Boolean = enabledState.value
                        // The container colour is transparent, so the gradient that the modifier
                        // draws shows as the button fill. When enabledState is false, the gradient
                        // drops to 30% alpha and the button ignores taps.
                        Button(
                            onClick = onConfirm,
                            modifier = Modifier
                                .weight(1.0f)
                                .padding(10.dp)
                                .heightIn(min = 48.dp)
                                .background(
                                    gradientBrush(),
                                    RoundedCornerShape(percent = 100),
                                    alpha = if (!enabledState.value) 0.3f else 1.0f,
                                ),
                            enabled = confirmEnabled,
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(vertical = 10.dp),
                        ) {
                            // The content gets the shared enabledState and counter objects rather
                            // than their current values, so it reads them as they change.
                            ConfirmButtonContent(5, enabledState, counter).invoke(this)
                        }
                    }
                }
            }
            else -> {
                // Wraps the dialog body (mode 0) in a rounded surface
                Surface(shape = RoundedCornerShape(8.dp), color = item.background) {
                    // The recursion stops here because the inner instance is always built with
                    // mode 0.
                    ConfirmDialogContent(item, title, subtitle, icon, onClick, enabledState, onConfirm, counter, 0).invoke()
                }
            }
        }
    }
}
