/*
 * Renders one label from a string array in a full-width box, with centered text that grows when
 * isExpanded is set.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * Card content showing the label at [index] of [items].
 */
class CardItemContent(
    private val items: Array<String>,
    private val index: Int,
    private val isExpanded: Boolean,
    private val colors: ThemeColors
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The box adds 8dp above and below and the text adds 10dp on every side, so the label
        // starts 18dp below the box's outer top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            // No bounds check is made: an index outside 0 until items.size throws here.
            val label = items[index]
            // Expanded text is 22sp on 35sp lines; otherwise it is 18sp on 30sp lines.
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = colors.textColor,
                fontSize = if (isExpanded) 22.sp else 18.sp,
                fontFamily = FontFamily(Font(R.font.medium)),
                textAlign = TextAlign.Center,
                lineHeight = if (isExpanded) 35.sp else 30.sp
            )
        }
    }
}
