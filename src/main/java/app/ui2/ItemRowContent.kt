/*
 * Renders one selectable checkbox item, picked by index, as a callable object that takes a scope
 * and an index. The secondary constructor used fixes the mode. Mode 0 takes a List of options and
 * tests selection by the option at the same index. Mode 1 takes an Array<String> and tests
 * selection by the label text itself. The shared selectedItems state decides each checkbox's
 * checked value. Remembered toggle callbacks receive that state to act on. Every clickable shares
 * one interaction source and draws no indication.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import theme.ThemeColors

/**
 * The primary constructor is private, so mode can only be 0 or 1 through the two secondary
 * constructors. The scope argument of invoke is never read.
 */
class ItemRowContent private constructor(
    val mode: Int,
    val labels: Array<Any?>,
    val modifier: MutableInteractionSource,
    val selectedItems: MutableState<List<Any?>>,
    val context: Context,
    val options: Any,
    val settings: ThemeColors
) : @Composable (Any, Int) -> Unit {
    /**
     * A List of options gives mode 0.
     */
    constructor(labels: Array<Any?>, modifier: MutableInteractionSource, selectedItems: MutableState<List<Any?>>, context: Context, options: List<*>, settings: ThemeColors) : this(0, labels, modifier, selectedItems, context, options, settings)

    /**
     * An Array<String> of options gives mode 1; here options come before context in the parameter
     * order.
     */
    constructor(labels: Array<Any?>, modifier: MutableInteractionSource, selectedItems: MutableState<List<Any?>>, options: Array<String>, context: Context, settings: ThemeColors) : this(1, labels, modifier, selectedItems, context, options, settings)


    @Composable
    override operator fun invoke(scope: Any, i: Int) {
        // The else branch serves mode 1, the only other value the constructors can set.
        when(mode){
            0 -> run {
                // A label that is not a String, or an i outside labels, throws here.
                val label = labels[i] as String
                val optionList = options as List<*>
                Column(
                    modifier = Modifier.padding(3.dp).clickable(
                        interactionSource = modifier,
                        indication = null,
                        onClick = remember(selectedItems, context, i) { ToggleOptionOnClick(optionList, i, selectedItems, context) }
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Selection matches by position: for i = 2 the row is checked when
                    // selectedItems holds optionList[2], so labels and options must line up index
                    // by index.
                    val isSelected = selectedItems.value.contains(optionList[i])
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = remember(selectedItems, context, i) { ToggleOptionOnCheckedChange(optionList, i, selectedItems, context) },
                        modifier = Modifier.clickable(interactionSource = modifier, indication = null, onClick = remember { {} }),
                        colors = CheckboxDefaults.colors(checkedColor = settings.colors)
                    )
                    Text(
                        text = label,
                        color = settings.text,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
            }
            else -> run{
                val label = labels[i] as String
                Column(
                    modifier = Modifier.padding(3.dp).clickable(
                        interactionSource = modifier,
                        indication = null,
                        onClick = remember { {} }
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Selection is tested against the label string, so selectedItems must hold
                    // labels rather than option objects.
                    val isSelected = selectedItems.value.contains(label)
                    val optionArray = options as Array<String>
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = remember(selectedItems, label, optionArray, context) { ToggleLabelOnCheckedChange(selectedItems, context, label, optionArray) },
                        modifier = Modifier.clickable(interactionSource = modifier, indication = null, onClick = remember { {} }),
                        colors = CheckboxDefaults.colors(checkedColor = settings.colors)
                    )
                    Text(
                        text = label,
                        color = settings.text,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
            }
        }
    }

}
