/*
 * Draws the sticky header row for one group of temporary files: its title, a button that opens the
 * group, a checkbox showing whether the whole group is selected, and, when a selection object is
 * present, an arrow that expands or collapses the group. The group's own isExpanded state drives
 * both the arrow's animated rotation and the toggle. Selection changes go through the controller.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.model.TempFileData
import app.storage.model.TempFileItemsGroup
import app.storage2.FileSelectionViewModel
import theme.ThemeColors

/**
 * The header treats items as the current selection and checks it against this group's files;
 * folders, selectedIds and chosen are only passed on to openGroup.
 */
internal class PickerStickyHeader(
    private val state: TempFileItemsGroup,
    private val viewModel: ThemeColors,
    private val controller: FileSelectionViewModel,
    private val selection: g0.v_2?,
    private val folders: MutableState<List<TempFileItemsGroup>>,
    private val context: Context,
    private val selectedIds: MutableState<List<Long>>,
    private val chosen: MutableState<List<TempFileItemsGroup>>,
    private val items: MutableState<List<TempFileData>>
) {

    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int
    ) {
        // Arrow rotation follows the group's expanded state
        val rotation by animateFloatAsState(
            targetValue = if (state.isExpanded.value) 180f else 0f,
            label = ""
        )
        // The inner row takes weight(1f), so the title and open button fill the spare width and
        // push the checkbox and optional arrow to the right edge.
        Row(
            modifier = Modifier
                .height(45.dp)
                .background(viewModel.background, RectangleShape)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.title,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = viewModel.textColor,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(2131296260)),
                    maxLines = 1,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                // openGroup receives this group together with the shared folder, id and chosen
                // lists.
                IconButton(
                    onClick = {
                        openGroup(state, folders, context, selectedIds, chosen)
                    },
                    modifier = Modifier
                        .size(36.dp)
                        .padding(5.dp)
                ) {
                    GroupActionIcon()
                }
            }
            // Checked when every file of this group is already in items. An empty group counts as
            // fully selected, because containsAll of an empty list is true.
            val isAllSelected = items.value.containsAll(state.items)
            // Toggling hands the whole group to the controller, so the controller decides the
            // change for the group as a whole rather than this header writing items directly.
            Checkbox(
                checked = isAllSelected,
                onCheckedChange = {
                    controller.toggleTempFileItem(state)
                },
                colors = CheckboxDefaults.colors(checkedColor = viewModel.checkboxColor)
            )
            // Without a selection object, the arrow and its trailing spacer are left out, which
            // leaves the checkbox at the row's end.
            if (selection != null) {
                // Flipping isExpanded changes the group's expanded state and also retargets the
                // rotation animation, from 0 to 180 degrees on expand and back on collapse.
                IconButton(
                    onClick = {
                        state.isExpanded.value = !state.isExpanded.value
                    },
                    modifier = Modifier
                        .alpha(1f)
                        .rotate(rotation)
                ) {
                    ArrowIcon()
                }
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
    }
}
