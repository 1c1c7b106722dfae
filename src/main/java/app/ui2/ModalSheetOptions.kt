/*
 * Renders a settings panel with four drop-down pickers (theme, language, app icon and cellular
 * list), followed by a dismiss button and a confirm button. Each picker gets its own expanded flag
 * and its own picked state, while all four share one ScrollState and one CoroutineScope. The
 * choice lists come from string-array resources, with the icon list chosen by device name and the
 * cellular list by API level. Confirming hands the four picked states and onDismiss to
 * ListRefreshHandler, while dismissing calls onDismiss alone.
 */
package app.ui2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.ListRefreshHandler
import app.widgets.PickForMenu
import app.widgets.accentColor
import kotlinx.coroutines.CoroutineScope
import theme.ThemeColors

/**
 * The numbered properties must line up: expandedColumnN and stringArrayN go to the picker with
 * expandedColumnIndex N, and the four stringArray states are passed to the confirm handler in
 * order 1 to 4.
 */
class ModalSheetOptions(
    val model: ThemeColors,
    val clickDisabled: ScrollState,
    val expandedColumn1: MutableState<Boolean>,
    val context: Context,
    val stringArray1: MutableState<Boolean>,
    val pick: CoroutineScope,
    val expandedColumn2: MutableState<Boolean>,
    val stringArray2: MutableState<Boolean>,
    val expandedColumn3: MutableState<Boolean>,
    val stringArray3: MutableState<Boolean>,
    val expandedColumn4: MutableState<Boolean>,
    val stringArray4: MutableState<Boolean>,
    val onDismiss: () -> Unit,
) : ComposableFun<ColumnScope> {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // invoke draws inside the caller's ColumnScope but wraps everything in its own Column, so
        // the theme background covers the spacer, the list and the buttons.
        Column(
            modifier = Modifier.background(model.backgroundColor, RectangleShape),
        ) {
            // The 40dp spacer sits outside the scrolling column, so it never scrolls away. The
            // column below is held between 100dp and 400dp tall and scrolls once the pickers need
            // more: with 550dp of pickers it shows 400dp and scrolls the remaining 150dp. The same
            // clickDisabled ScrollState drives that scroll and is handed to every picker.
            Spacer(modifier = Modifier.height(40.dp))
            // Scrollable list of the four option pickers
            Column(
                modifier =
                    Modifier
                        .heightIn(min = 100.dp, max = 400.dp)
                        .verticalScroll(clickDisabled),
            ) {
                // The arrays are read from resources each time this block composes, and their
                // entries become the picker's selections.
                val themes: Array<String> =
                    context.resources.getStringArray(
                        R.array.theme_ids,
                    )
                // Picker 1 passes rowCount 3, while the others pass 2, 2 and 4, so this value is
                // set per picker rather than taken from the array length.
                PickForMenu(
                    expandedColumnIndex = 1,
                    expandedColumnState =
                        expandedColumn1,
                    text = stringResource(R.string.choose_theme),
                    selections = themes,
                    pickedName = stringArray1,
                    rowCount = 3,
                    pick = pick,
                    clickDisabled = clickDisabled,
                )
                val languages: Array<String> =
                    context.resources.getStringArray(
                        R.array.language_ids,
                    )
                // Picker 2 pairs expandedColumn2 with stringArray2; giving two pickers the same
                // pair would make them share one expanded flag and one picked state.
                PickForMenu(
                    expandedColumnIndex = 2,
                    expandedColumnState =
                        expandedColumn2,
                    text = stringResource(R.string.choose_language),
                    selections = languages,
                    pickedName = stringArray2,
                    rowCount = 2,
                    pick = pick,
                    clickDisabled = clickDisabled,
                )
                // Sailfish devices get their own icon list
                val appIcons: Array<String> =
                    if (Build.DEVICE ==
                        "sailfish"
                    ) {
                        // Only an exact match on Build.DEVICE selects this list; every other
                        // device gets app_icon_special.
                        context.resources.getStringArray(
                            R.array.app_icon_sailfish,
                        )
                    } else {
                        context.resources.getStringArray(
                            R.array.app_icon_special,
                        )
                    }
                PickForMenu(
                    expandedColumnIndex = 3,
                    expandedColumnState =
                        expandedColumn3,
                    text = stringResource(R.string.choose_app_icon),
                    selections = appIcons,
                    pickedName = stringArray3,
                    rowCount = 2,
                    pick = pick,
                    clickDisabled = clickDisabled,
                )
                // Build.VERSION_CODES.R is API level 30, so devices on API 30 or newer get
                // cellular_list and older ones get cellular_list_special.
                val eUICC: Array<String> =
                    if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.R
                    ) {
                        context.resources.getStringArray(
                            R.array.cellular_list,
                        )
                    } else {
                        context.resources.getStringArray(
                            R.array.cellular_list_special,
                        )
                    }
                // Picker 4 is the last in the scrolling area and passes rowCount 4.
                PickForMenu(
                    expandedColumnIndex = 4,
                    expandedColumnState =
                        expandedColumn4,
                    text = stringResource(R.string.choose_uicc),
                    selections = eUICC,
                    pickedName = stringArray4,
                    rowCount = 4,
                    pick = pick,
                    clickDisabled = clickDisabled,
                )
            }
            // The button row sits outside the scrolling column, so the buttons stay visible while
            // the list scrolls. The 20dp row inset and 10dp button padding give two equal halves
            // 20dp apart.
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
            ) {
                OutlinedButton(
                    onClick = onDismiss,
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
                    border = BorderStroke(2.dp, accentColor()),
                    contentPadding = PaddingValues(vertical = 12.dp),
                    content = OptionsSheetLabels.dismiss,
                )
                // The handler is remembered with context, the four picked states and onDismiss as
                // keys, so one ListRefreshHandler is kept across recompositions and rebuilt when
                // any key changes. model, the expanded flags and the scope are not keys because
                // the handler does not receive them, and the trailing 1 is passed through as
                // given.
                Button(
                    onClick =
                        remember(context, stringArray1, stringArray2, stringArray3, stringArray4, onDismiss) {
                            // The handler receives the MutableState objects themselves rather than
                            // their values, so it can read what the pickers hold at the moment it
                            // runs.
                            ListRefreshHandler(
                                context,
                                stringArray1,
                                stringArray2,
                                stringArray3,
                                stringArray4,
                                onDismiss,
                                1,
                            )
                        },
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                            .background(accentColor(), RoundedCornerShape(100)),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(vertical = 12.dp),
                    content = OptionsSheetLabels.confirm,
                )
            }
        }
    }
}
