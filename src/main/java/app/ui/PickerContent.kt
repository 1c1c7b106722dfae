/*
 * Renders the file picker body in one of three states: a spinner while loading, an empty-state
 * icon and message when the list is empty, or a header with a select-all checkbox above a
 * scrollable file grid and a sliding selection bar. All state arrives as MutableState objects
 * owned by the caller. This class reads them to choose what to draw and hands the same objects on
 * to FileGrid and SelectionActionBar, so writes made there recompose this view. Select-all goes
 * through the controller rather than writing selectedIds here. A banner ad request follows once
 * loading and busy are both false.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.layout.ScrollbarContainer
import app.scrollbar.ScrollbarStyle
import app.storage.StorageUtils
import app.storage.model.TempFileData
import app.storage2.FilePickerViewModel
import app.support.UiHelper
import theme.ThemeColors

/**
 * Holds no state of its own. Every MutableState field is read during composition, so a write to
 * any of them from elsewhere redraws this content, and many are only forwarded to child
 * composables.
 */
internal class PickerContent(
    private val state: S.X1,
    private val viewModel: ThemeColors,
    private val listState: H.E_2,
    private val context: Context,
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
    private val items: MutableState<List<TempFileData>>,
    private val controller: FilePickerViewModel,
    private val selectedIds: MutableState<List<TempFileData>>,
    private val selectedFolder: MutableState<Long>,
    private val multiSelect: Boolean,
    private val itemSpacing: Float,
    private val navigator: NavigatorState,
    private val headerHeight: MutableState<Float>,
    private val scrollOffset: Float,
    private val expanded: MutableState<Boolean>,
    private val showEmpty: Boolean,
    private val filter: MutableState<FileFilter>,
    private val sortOrder: MutableState<SortOrder>,
    private val grouping: MutableState<Grouping>,
    private val query: MutableState<String>,
    private val pending: MutableState<SelectionResult?>,
    private val busy: MutableState<Boolean>
) {

    /**
     * The outer column applies innerPadding once, so every branch below sits inside it. Each
     * branch gives its main area weight(1f), so that area takes whatever height the fixed rows
     * leave.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loading is checked before emptiness, so an empty list during a scan shows the
            // spinner rather than the empty state.
            if (isLoading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier.size(200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ProgressSpinner(painterResource(2131230995))
                    }
                }
            } else if (items.value.isEmpty()) {
                // Keyed on Unit, this effect runs once each time the empty branch enters
                // composition, not on every recomposition; it runs again only if the list fills
                // and then empties again.
                LaunchedEffect(Unit) {
                    hideOnEmpty(state)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(2131230965),
                        contentDescription = stringResource(2131886491),
                        modifier = Modifier
                            .size(150.dp)
                            .padding(10.dp),
                        tint = viewModel.emptyStateColor
                    )
                    Text(
                        text = stringResource(2131886491),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        color = viewModel.emptyStateColor,
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(2131296258)),
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            } else {
                // Fixed 45dp header: a title taking the spare width, a count and size summary, and
                // the select-all checkbox at the end.
                Row(
                    modifier = Modifier
                        .height(45.dp)
                        .background(viewModel.background, RectangleShape)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2131886572),
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .weight(1f),
                        color = viewModel.textColor,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(2131296260)),
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    val count = selectedIds.value.size
                    // The unit text picks between two string resources by count: 2 or more
                    // selected uses the first id, while 0 and 1 both use the second.
                    val unit = stringResource(if (selectedIds.value.size > 1) 2131886282 else 2131886279)
                    // The size shown is the Long in selectedFolder formatted by StorageUtils, not
                    // a sum computed here, so it is only as current as whatever writes that state.
                    Text(
                        text = "$count $unit, ${StorageUtils.formatSize(context, selectedFolder.value)}",
                        modifier = Modifier.padding(horizontal = 20.dp),
                        color = viewModel.textColor,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(2131296260)),
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    // Derived on each recomposition rather than stored: it is checked only when
                    // every item in the list is also in selectedIds, compared by TempFileData
                    // equality. With 10 items and 9 selected it is false.
                    val isAllSelected = selectedIds.value.containsAll(items.value)
                    // The callback ignores the new checked value and asks the controller to toggle
                    // the whole current list, leaving the controller to decide between selecting
                    // and clearing.
                    Checkbox(
                        checked = isAllSelected,
                        onCheckedChange = {
                            controller.toggleAll(items.value)
                        },
                        colors = CheckboxDefaults.colors(checkedColor = viewModel.checkboxColor)
                    )
                }
                Text(
                    text = stringResource(2131886614),
                    modifier = Modifier
                        .background(viewModel.sectionBackground, RectangleShape)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    color = viewModel.textColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296260)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                // The grid scrolls inside ScrollbarContainer with the shared listState, so the
                // scrollbar and the grid read the same scroll position. weight(1f) lets it fill
                // the height left between the header rows and the selection bar.
                ScrollbarContainer(
                    listState,
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    ScrollbarStyle(viewModel.scrollbarTrackColor, viewModel.scrollbarThumbColor),
                    { ScrollbarIndicator() }
                ) {
                    FileGrid(
                        multiSelect, itemSpacing, listState, items, context, navigator,
                        controller, headerHeight, scrollOffset, expanded
                    )
                }
                // Selection bar slides in from the bottom while anything is selected
                AnimatedVisibility(
                    visible = selectedIds.value.isNotEmpty(),
                    enter = slideInVertically(animationSpec = tween(300)) { it },
                    exit = slideOutVertically(animationSpec = tween(300)) { it }
                ) {
                    // The bar receives the live state objects, such as filter, sortOrder,
                    // grouping, query and pending, not copies of their values, so changes it makes
                    // to them recompose this screen.
                    SelectionActionBar(
                        multiSelect, showEmpty, selectedIds, filter, sortOrder, selectedFolder,
                        context, grouping, query, pending, viewModel
                    )
                }
            }
            // This sits outside the three-way branch, so the banner request is made after loading
            // ends whether or not the list is empty. It repeats on each recomposition while both
            // flags stay false.
            if (!isLoading.value && !busy.value) {
                UiHelper.showBannerAd(null, context, activity)
            }
        }
    }
}
