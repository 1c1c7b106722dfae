/*
 * Renders the apps screen as a composable built from state holders supplied by its caller. Reading
 * each holder's value during composition makes the screen recompose whenever the caller changes
 * that value. Nothing is drawn until loading has finished and the activity is live. After that it
 * shows one of three things: an empty-state illustration, a grid or list of the filtered apps with
 * a selection bar that slides in, or a placeholder that also closes the sheet. Users who are not
 * premium also get a banner ad under the chosen content.
 */
package app.ui

import S.X1
import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage2.FileSelectionViewModel
import app.files.PermissionHelper
import app.prefs.FileCategory
import app.prefs.ItemOption
import app.storage2.AdsViewModel
import app.support.UiHelper
import app.ui.components.ScrollbarColors
import app.ui.grid.LazyGridScrollbar
import app.ui.list.LazyListScrollbar
import app.ui.onboarding.OnboardingUtils
import theme.ThemeColors

/**
 * Takes all of its state as constructor arguments rather than creating its own, so the caller owns
 * every MutableState and can read or write it from outside the composition.
 */
class AppsListScreen(
    private val activity: Activity?,
    private val sheetState: X1,
    private val isGridView: MutableState<Boolean>,
    private val viewMode: FileCategory,
    private val theme: ThemeColors,
    private val gridState: LazyGridState,
    private val listState: LazyListState,
    private val context: Context,
    private val isLoadingApps: MutableState<Boolean>,
    private val isEmptyState: MutableState<Boolean>,
    private val appsList: MutableState<List<AppsModelClass>>,
    private val filteredApps: MutableState<List<AppsModelClass>>,
    private val gridView: Boolean,
    private val itemSpacing: Float,
    private val selectedApps: MutableState<List<AppsModelClass>>,
    private val callbacks: AdsViewModel,
    private val sortOrder: FileSelectionViewModel,
    private val actions: MutableState<Set<String>>,
    private val cornerRadius: Float,
    private val sortType: MutableState<ItemOption>,
    private val checkedApps: MutableState<List<AppsModelClass>>,
    private val permissionHelper: PermissionHelper,
    private val pendingApps: MutableState<List<Pair<String, String>>>,
    private val dialogState: MutableState<FileOptionDialogState>,
    private val archives: MutableState<List<AppsModelClass>>,
    private val selectionState: MutableState<SelectionState<AppsModelClass>>,
    private val selectionMode: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val isRefreshing: MutableState<Boolean>,
    private val isPremiumUser: MutableState<Boolean>
) {

    // Declared as the invoke operator so an instance can be called like a composable function, for
    // example screen(innerPadding).
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While apps are loading, or when there is no activity or it is finishing, only the
            // empty outer Column is composed; the banner ad sits inside this check too.
            if (!isLoadingApps.value && activity != null && !activity.isFinishing) {
                // The empty state is checked first, so it wins even when appsList and filteredApps
                // both hold items.
                if (isEmptyState.value) {
                    // weight(1f, true) makes this block take up all the height left in the outer
                    // Column, which keeps the banner ad at the bottom.
                    Column(
                        modifier = Modifier.fillMaxWidth().weight(1f, true),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(modifier = Modifier.size(200.dp), contentAlignment = Alignment.Center) {
                            // One illustration per category, picked by the category's position
                            val emptyImage = when (viewMode.ordinal) {
                                // Ordinals 0 to 8 each have a drawable id; any other ordinal
                                // reaches the else branch and throws, so a new FileCategory entry
                                // needs its own branch here.
                                0 -> 2131230983
                                1 -> 2131230931
                                2 -> 2131230996
                                3 -> 2131230981
                                4 -> 2131230953
                                5 -> 2131230955
                                6 -> 2131230933
                                7 -> 2131230987
                                8 -> 2131230947
                                else -> throw NoWhenBranchMatchedException()
                            }
                            OnboardingUtils.EmptyStateImage(painterResource(emptyImage))
                        }
                        // Turning off includeFontPadding drops the extra top and bottom font
                        // padding that Android adds, so the large text centres tightly under the
                        // image.
                        Text(
                            text = stringResource(2131886564),
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                            color = theme.textColor,
                            fontSize = 28.sp,
                            fontFamily = FontFamily(Font(2131296258)),
                            textAlign = TextAlign.Center,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                } else if (appsList.value.isNotEmpty() && filteredApps.value.isNotEmpty()) {
                    // The grid is used only when the grid toggle is on and the category is not
                    // COMPRESSED_FILES, so compressed files always appear as a list; the plain
                    // gridView flag is passed on to the content but does not make this choice.
                    if (isGridView.value && viewMode != FileCategory.COMPRESSED_FILES) {
                        // Arguments are the grid state, a weighted modifier that fills the
                        // remaining height, surface and accent colours for the scrollbar, the
                        // thumb indicator, and then the grid content.
                        LazyGridScrollbar(
                            gridState,
                            Modifier.fillMaxWidth().weight(1f, true),
                            ScrollbarColors(theme.surfaceColor, theme.accentColor),
                            { GridScrollbarIndicator() }
                        ) {
                            // The grid, like the list below, is built from filteredApps.
                            AppsListGridContent(
                                gridView, itemSpacing, selectedApps, gridState, filteredApps, context,
                                callbacks, viewMode, sortOrder, actions, cornerRadius
                            )
                        }
                    } else {
                        // The second modifier gets 45dp of top padding whenever a sort option is
                        // active and none for ItemOption.NONE; for example, picking any sort
                        // changes 0dp to 45dp.
                        LazyListScrollbar(
                            listState,
                            Modifier.fillMaxWidth().weight(1f, true),
                            Modifier.padding(top = if (sortType.value != ItemOption.NONE) 45.dp else 0.dp),
                            ScrollbarColors(theme.surfaceColor, theme.accentColor),
                            { ListScrollbarIndicator() }
                        ) {
                            // Unlike the grid, the list content also receives appsList and
                            // sortType along with filteredApps.
                            AppsListColumnContent(
                                selectedApps, listState, filteredApps, theme, checkedApps, sortOrder, context,
                                callbacks, viewMode, appsList, actions, sortType, itemSpacing, cornerRadius
                            )
                        }
                    }

                    // Shown only while at least one app is checked; the offset lambda returns the
                    // bar's full height, so it slides up from one full height below over 300 ms
                    // and leaves the same way.
                    AnimatedVisibility(
                        visible = checkedApps.value.isNotEmpty(),
                        enter = slideInVertically(animationSpec = tween(300)) { it },
                        exit = slideOutVertically(animationSpec = tween(300)) { it }
                    ) {
                        AppsListSelectionBar(
                            gridView, permissionHelper, activity, checkedApps, pendingApps, dialogState, archives,
                            selectionState, context, selectionMode, viewMode, sortOrder, searchQuery, isRefreshing
                        )
                    }
                } else {
                    // Reached when appsList or filteredApps is empty; keyed on Unit, closeSheet
                    // runs once each time this branch enters composition, not on every
                    // recomposition.
                    LaunchedEffect(Unit) {
                        closeSheet(sheetState)
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth().weight(1f, true),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The same string resource serves as both the icon's content description
                        // and the visible caption below it.
                        Icon(
                            painter = painterResource(2131230965),
                            contentDescription = stringResource(2131886491),
                            modifier = Modifier.size(150.dp).padding(10.dp),
                            tint = theme.textColor
                        )
                        Text(
                            text = stringResource(2131886491),
                            modifier = Modifier.fillMaxWidth().padding(10.dp),
                            color = theme.textColor,
                            fontSize = 22.sp,
                            fontFamily = FontFamily(Font(2131296258)),
                            textAlign = TextAlign.Center,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
                // Because isPremiumUser is read here, the banner is removed on the next
                // recomposition once the flag turns true.
                if (!isPremiumUser.value) {
                    UiHelper.BannerAd(null, context, activity)
                }
            }
        }
    }
}
