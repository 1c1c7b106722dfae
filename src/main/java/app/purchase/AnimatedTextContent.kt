/*
 * Lays out one or two label-and-value rows in a horizontally padded column. Every text uses the
 * theme's text colour and the caller's text size, weight and line limit. The first row always
 * pairs the ad_remove_text string with description. The second row pairs the same string with
 * primaryText and is composed only when primaryText is not empty. Each text ellipsizes once it
 * exceeds rows lines.
 */
package app.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.LocalThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * PurchaseCard calls this inside AnimatedVisibility and passes its secondaryText here as
 * primaryText. When fontWeight is null, Text falls back to the weight of its style.
 */
@Composable
fun AnimatedTextContent(
    primaryText: String,
    textSize: TextUnit,
    fontWeight: FontWeight?,
    rows: Int,
    description: String
) {
    Column(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    )
    {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Font padding is turned off only on the label, so its glyph box sits tighter to the
            // top than the value beside it, which keeps the default padding.
            Text(
                text = stringResource(id = R.string.ad_remove_text),
                modifier = Modifier.padding(bottom = 10.dp),
                color = LocalThemeColors.current.textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = rows,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // The 10dp start padding is the only gap between label and value. The row has no width
            // modifier and wraps its content, so its SpaceBetween adds no space.
            Text(
                text = description,
                modifier = Modifier.padding(start = 10.dp, bottom = 10.dp),
                color = LocalThemeColors.current.textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                fontFamily = FontFamily(Font(R.font.medium)),
                overflow = TextOverflow.Ellipsis,
                maxLines = rows
            )
        }
        // Comparing to the empty string hides the row for an empty value, but a blank one such as
        // a single space still shows it.
        if (primaryText != "") {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.ad_remove_text),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = LocalThemeColors.current.textColor,
                    fontSize = textSize,
                    fontWeight = fontWeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = rows,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                Text(
                    text = primaryText,
                    modifier = Modifier.padding(start = 10.dp, bottom = 10.dp),
                    color = LocalThemeColors.current.textColor,
                    fontSize = textSize,
                    fontWeight = fontWeight,
                    fontFamily = FontFamily(Font(R.font.medium)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = rows
                )
            }
        }
    }
}
