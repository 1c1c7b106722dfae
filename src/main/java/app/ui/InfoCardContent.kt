/*
 * Lays out the body of a confirmation card: a title, a fixed message string and a row with a
 * cancel button and a confirm button. The top padding leaves room for the icon that
 * OuterCardContent draws over the card's upper edge, so headerHeight has to change together with
 * that icon's size and offset. Cancel calls onClose directly. Confirm passes every constructor
 * value except isExpanded, colors and titleText to onConfirmClick, along with onClose.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.prefs.CacheType
import app.storage2.FileSelectionViewModel
import app.storage2.PlayerViewModel
import style.gradientBrush as accentBrush
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * Content of the info card: app name, message and the two action buttons.
 */
class InfoCardContent(
    private val isExpanded: Boolean,
    private val colors: ThemeColors,
    private val titleText: String,
    private val onClose: () -> Unit,
    private val context: Context,
    private val packageName: String,
    private val scope: CoroutineScope,
    private val playerViewModel: PlayerViewModel,
    private val cacheType: CacheType,
    private val size: Long,
    private val selectionViewModel: FileSelectionViewModel
) {
    @Composable
    operator fun invoke() {
        // The same 10dp is used as the column's side and bottom inset, the title's top gap and
        // each button's padding.
        val padding = 10.dp
        // Leave room at the top for the icon that overlaps the card
        val headerHeight = if (isExpanded) 75.dp else 60.dp

        // Worked numbers with OuterCardContent: in expanded mode the icon is 100dp tall and the
        // surface starts 45dp down, so the icon reaches 55dp into the card and the 75dp header
        // leaves a 20dp gap. In collapsed mode the icon is 80dp and the surface starts 35dp down,
        // so the icon reaches 45dp in and the 60dp header leaves 15dp.
        Column(
            modifier = Modifier
                .padding(start = padding, top = headerHeight, end = padding, bottom = padding)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With includeFontPadding turned off, Android adds no extra font padding above or
            // below the glyphs, so the gaps come only from the padding set here.
            Text(
                text = titleText,
                modifier = Modifier.padding(top = padding),
                color = colors.textColor,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.semibold)),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // The message gets 15dp of space both above and below, which separates it from the
            // title and from the buttons.
            Text(
                text = stringResource(2131886148),
                modifier = Modifier.padding(vertical = 15.dp),
                color = colors.textColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )

            // Both buttons take weight 1f and split the row's width equally, so SpaceEvenly has
            // almost no leftover space to place.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The outline is a 2dp stroke painted with the accent gradient brush, not with a
                // solid color.
                OutlinedButton(
                    onClick = onClose,
                    modifier = Modifier
                        .weight(1f)
                        .padding(padding)
                        .height(48.dp),
                    border = BorderStroke(2.dp, accentBrush())
                ) {
                    // The label is the platform's own localized cancel string.
                    Text(
                        text = stringResource(android.R.string.cancel),
                        color = colors.textColor
                    )
                }
                // The container is transparent so the gradient background set in the modifier
                // shows through. That background uses percent-based, fully rounded corners, while
                // the button's own shape uses 5dp corners. In expanded mode this button grows to
                // 50dp, while cancel stays at 48dp.
                Button(
                    onClick = {
                        onConfirmClick(
                            context,
                            packageName,
                            onClose,
                            scope,
                            playerViewModel,
                            cacheType,
                            size,
                            selectionViewModel
                        )
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(padding)
                        .height(if (isExpanded) 50.dp else 48.dp)
                        .background(accentBrush(), RoundedCornerShape(100)),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                ) {
                    // White text keeps the label readable on the gradient whatever the theme's
                    // text color is.
                    Text(
                        text = stringResource(android.R.string.ok),
                        color = Color.White
                    )
                }
            }
        }
    }
}
