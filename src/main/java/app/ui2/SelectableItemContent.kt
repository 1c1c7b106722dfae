/*
 * Draws one entry of a lazy single-choice list, with the layout picked by the variant field.
 * Variants 0 and 1 treat the shared selection as an integer index and compare it with the row's
 * position. Any other variant maps the position to an ItemOption entry and compares that with the
 * selection's value. Each call draws a top divider, a selectable row holding the label and a radio
 * button, and a bottom divider. The row and the radio button each get their own remembered click
 * object, built over the same selection state that every row reads to decide its highlight.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.ItemOption
import theme.ThemeColors
import app.ui2.IndexedAction as SelectValueAction
import app.ui2.StateSetterLambda as SelectEnumAction
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * One row of a single-choice list: a label and a radio button between two dividers,
 * outlined and tinted while it is the selected entry.
 */
class SelectableItemContent(
    private val labels: Array<*>,
    private val palette: ThemeColors,
    private val selection: MutableState<*>,
    private val variant: Int,
) {

    /**
     * Called as instance(itemScope, index) from a lazy list item. The index must be a valid
     * position in labels, and in the fallback variant also in ItemOption.entries, or the array
     * lookup throws.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Variants 0 and 1 produce identical layouts. They differ only in the codes passed to
        // their click actions: 0 and 1 for variant 0, and 2 and 3 for variant 1.
        when (variant) {
            0 -> {
                // labels is typed Array<*>, so each entry is cast, and a non-String entry throws
                // ClassCastException.
                val label = labels[index] as String
                val base = Modifier
                val fullWidth = base.fillMaxWidth(1.0f)
                // The divider is inset 10dp on each side, the same as the row padding, so the
                // lines line up with the edges of the highlight.
                val dividerModifier = fullWidth.padding(horizontal = 10.dp)
                val themeColors = palette
                val lineWidth = 0.5f
                HorizontalDivider(dividerModifier, lineWidth.dp, themeColors.accent)
                val arrangement = Arrangement.SpaceBetween
                val verticalAlignment = Alignment.CenterVertically
                val rowModifier = base.fillMaxWidth(1.0f).padding(horizontal = 10.dp)
                // Padding comes before the clip, so the clip, border and tint cover only the inset
                // area. The clip also comes before the background, so the RectangleShape fill is
                // still drawn with rounded corners.
                val clipped = rowModifier.clip(RoundedCornerShape(4.dp))
                // The cast throws if the selection holds any other kind of state, so variants 0
                // and 1 need a MutableIntState.
                val selectedIndex = selection as MutableIntState
                // Example: with intValue 2, row 2 gets a 0.5dp accent border and an elevated
                // surface tint. Row 3 gets a zero-width transparent border and no tint, so
                // unselected rows keep the same size.
                val borderWidth = if (index == selectedIndex.intValue) lineWidth else 0f
                val borderColor = if (index == selectedIndex.intValue) themeColors.accent else Color.Transparent
                val bordered = clipped.border(borderWidth.dp, borderColor, RoundedCornerShape(4.dp))
                val backgroundColor = if (index == selectedIndex.intValue) MaterialTheme.colorScheme.surfaceColorAtElevation(3.dp) else Color.Transparent
                val filled = bordered.background(backgroundColor, RectangleShape)
                val isSelected = index == selectedIndex.intValue
                // remember, keyed on the state and the index, reuses the same action object across
                // recompositions until either key changes. The third argument is 0 for the row's
                // action and 1 for the radio button's.
                val onClick = remember(selectedIndex, index) { SelectValueAction(selectedIndex, index, 0) }
                // selectable makes the whole row clickable and reports its selected state to
                // accessibility services.
                val selectableModifier = filled.selectable(selected = isSelected, onClick = onClick)
                Row(modifier = selectableModifier, horizontalArrangement = arrangement, verticalAlignment = verticalAlignment) {
                    val labelModifier = base.padding(start = 8.dp)
                    Text(text = label, modifier = labelModifier, color = themeColors.textColor, fontFamily = FontFamily(Font(R.font.regular)), fontSize = 15.sp)
                    val radioSelected = index == selectedIndex.intValue
                    val onSelect = remember(selectedIndex, index) { SelectValueAction(selectedIndex, index, 1) }
                    // The radio button has its own onClick, so a tap on the circle uses the action
                    // built with code 1 rather than the row's action.
                    RadioButton(selected = radioSelected, onClick = onSelect, colors = RadioButtonDefaults.colors(selectedColor = themeColors.iconColor))
                }
                HorizontalDivider(base.fillMaxWidth(1.0f).padding(horizontal = 10.dp), lineWidth.dp, themeColors.accent)
            }

            1 -> {
                val label = labels[index] as String
                val base = Modifier
                val fullWidth = base.fillMaxWidth(1.0f)
                val dividerModifier = fullWidth.padding(horizontal = 10.dp)
                val themeColors = palette
                val lineWidth = 0.5f
                HorizontalDivider(dividerModifier, lineWidth.dp, themeColors.accent)
                val arrangement = Arrangement.SpaceBetween
                val verticalAlignment = Alignment.CenterVertically
                val rowModifier = base.fillMaxWidth(1.0f).padding(horizontal = 10.dp)
                val clipped = rowModifier.clip(RoundedCornerShape(4.dp))
                val selectedIndex = selection as MutableIntState
                val borderWidth = if (index == selectedIndex.intValue) lineWidth else 0f
                val borderColor = if (index == selectedIndex.intValue) themeColors.accent else Color.Transparent
                val bordered = clipped.border(borderWidth.dp, borderColor, RoundedCornerShape(4.dp))
                val backgroundColor = if (index == selectedIndex.intValue) MaterialTheme.colorScheme.surfaceColorAtElevation(3.dp) else Color.Transparent
                val filled = bordered.background(backgroundColor, RectangleShape)
                val isSelected = index == selectedIndex.intValue
                // Codes 2 and 3 are the only difference from variant 0.
                val onClick = remember(selectedIndex, index) { SelectValueAction(selectedIndex, index, 2) }
                val selectableModifier = filled.selectable(selected = isSelected, onClick = onClick)
                Row(modifier = selectableModifier, horizontalArrangement = arrangement, verticalAlignment = verticalAlignment) {
                    val labelModifier = base.padding(start = 8.dp)
                    Text(text = label, modifier = labelModifier, color = themeColors.textColor, fontFamily = FontFamily(Font(R.font.regular)), fontSize = 15.sp)
                    val radioSelected = index == selectedIndex.intValue
                    val onSelect = remember(selectedIndex, index) { SelectValueAction(selectedIndex, index, 3) }
                    RadioButton(selected = radioSelected, onClick = onSelect, colors = RadioButtonDefaults.colors(selectedColor = themeColors.iconColor))
                }
                HorizontalDivider(base.fillMaxWidth(1.0f).padding(horizontal = 10.dp), lineWidth.dp, themeColors.accent)
            }

            else -> {
                val label = labels[index] as String
                // The position is mapped to an enum entry by ordinal, so labels must list the
                // entries in the same order as ItemOption.
                val option = ItemOption.entries[index]
                val base = Modifier
                val fullWidth = base.fillMaxWidth(1.0f)
                val dividerModifier = fullWidth.padding(horizontal = 10.dp)
                val themeColors = palette
                val lineWidth = 0.5f
                HorizontalDivider(dividerModifier, lineWidth.dp, themeColors.accent)
                val arrangement = Arrangement.SpaceBetween
                val verticalAlignment = Alignment.CenterVertically
                val rowModifier = base.fillMaxWidth(1.0f).padding(horizontal = 10.dp)
                val clipped = rowModifier.clip(RoundedCornerShape(4.dp))
                // Here the selection is used as a plain MutableState and compared by equality,
                // with no cast. It must hold ItemOption values for any row to show as selected.
                val selectedOption = selection
                val borderWidth = if (option == selectedOption.value) lineWidth else 0f
                val borderColor = if (option == selectedOption.value) themeColors.accent else Color.Transparent
                val bordered = clipped.border(borderWidth.dp, borderColor, RoundedCornerShape(4.dp))
                val backgroundColor = if (option == selectedOption.value) MaterialTheme.colorScheme.surfaceColorAtElevation(3.dp) else Color.Transparent
                val filled = bordered.background(backgroundColor, RectangleShape)
                val isSelected = option == selectedOption.value
                // option.ordinal equals index here, so the keys follow the same scheme as variant
                // 0. The action is built from the enum entry rather than the integer.
                val onClick = remember(selectedOption, option.ordinal) { SelectEnumAction(selectedOption, option, 0) }
                val selectableModifier = filled.selectable(selected = isSelected, onClick = onClick)
                Row(modifier = selectableModifier, horizontalArrangement = arrangement, verticalAlignment = verticalAlignment) {
                    val labelModifier = base.padding(start = 8.dp)
                    Text(text = label, modifier = labelModifier, color = themeColors.textColor, fontFamily = FontFamily(Font(R.font.regular)), fontSize = 15.sp)
                    val radioSelected = option == selectedOption.value
                    val onSelect = remember(selectedOption, option.ordinal) { SelectEnumAction(selectedOption, option, 1) }
                    RadioButton(selected = radioSelected, onClick = onSelect, colors = RadioButtonDefaults.colors(selectedColor = themeColors.iconColor))
                }
                // Every row draws both a top and a bottom divider, so between two adjacent rows
                // two 0.5dp lines sit next to each other.
                HorizontalDivider(base.fillMaxWidth(1.0f).padding(horizontal = 10.dp), lineWidth.dp, themeColors.accent)
            }
        }
    }
}
