/*
 * Renders a full-width card with a header row and an animated body. The header row holds the
 * primary text and a square toggle, and the body shows AnimatedTextContent. The caller owns
 * isVisible: the toggle flips it and AnimatedVisibility reads it, so whoever holds that state can
 * also open or close the details. imageAlpha only fades the toggle.
 */
package app.purchase

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.Button2
import app.ui.LocalThemeColors
import app.ui.ResourceAccess
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

// Content of the purchase card: a title row with a toggle button and expandable details.
@Composable
fun PurchaseCard(
    contentPadding: Dp,
    primaryText: String,
    primaryTextSize: TextUnit,
    primaryFontWeight: FontWeight?,
    imageAlpha: State<Float>,
    isVisible: MutableState<Boolean>,
    secondaryText: String,
    secondaryTextSize: TextUnit,
    secondaryFontWeight: FontWeight?,
    rows: Int,
    description: String
) {

    // Reading through the delegate makes a change of imageAlpha recompose this card.
    val alpha by imageAlpha

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding)
    )
    {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 6 and 1 split the row width into 6/7 and 1/7. In a 280dp row, the text slot
            // gets 240dp and the button 40dp, and aspectRatio makes the button square.
            // wrapContentWidth centres text that is shorter than its slot.
            Text(
                text = primaryText,
                modifier = Modifier
                    .weight(6f)
                    .padding(start = 10.dp)
                    .wrapContentWidth(),
                color = LocalThemeColors.current.textColor,
                fontSize = primaryTextSize,
                fontWeight = primaryFontWeight,
                fontFamily = FontFamily(Font(R.font.semibold)),
                overflow = TextOverflow.Ellipsis
            )
            // Shows or hides the details below.
            Button2(
                onClick = remember { { isVisible.value = !isVisible.value } },
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .alpha(alpha),
                enabled = false
            ) {
                ResourceAccess()
            }
        }

        // The toggle's click lambda is remembered without keys, so it keeps flipping the state
        // captured at first composition. Reading that state here recomposes the body on each flip.
        val visible by isVisible
        AnimatedVisibility(visible = visible) {
            // The card's secondary text, size and weight become AnimatedTextContent's primary
            // ones.
            AnimatedTextContent(
                secondaryText,
                secondaryTextSize,
                secondaryFontWeight,
                rows,
                description
            )
        }
    }
}
