/*
 * The duplicate-photos activity's content and screen. DuplicateImageContent is the activity's
 * composable entry point. Kind 0 draws DuplicateImageScreen, and any other kind first applies the
 * theme and then wraps a kind 0 instance. The screen gets its three view models and scans for
 * groups on the IO dispatcher. When the scan ends, it starts the size report and draws each group
 * as a sticky header with rows. The selection lives in FileSelectionViewModel and in each item's
 * selected state. The bottom bar turns into a confirm panel whose buttons hand the selection to
 * RecycleBinActionCallback.
 */
package app.ui

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cleanup.FeatureCleaner
import app.dialog.isTabletLayout
import app.dialog.showTitledDialog
import app.prefs.AppPreferences
import app.storage.StorageUtils
import app.storage.model.AllFileDetailsData
import app.storage.model.MainClass
import app.storage2.FileListLoader
import app.storage2.FileSelectionViewModel
import app.storage2.PlayerViewModel
import app.storage2.RecycleBinViewModel
import app.support.call
import app.ui.onboarding.OnboardingUtils
import coil.compose.AsyncImage
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.DuplicateImageActivity
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.RenderSurface
import java.io.File
import java.text.DateFormat

/**
 * DuplicateImageActivity's content. Kind 0 draws the duplicates screen; any other kind applies the
 * stored theme preference and renders a kind 0 instance inside the app's theme (as the language
 * and main screens do).
 */
class DuplicateImageContent(
    val activity: DuplicateImageActivity,
    val kind: Int
) : (Any?, Any?) -> Unit {

    /**
     * Compiled composable form: first is the Composer and second is the changed-flags integer.
     */
    override fun invoke(first: Any?, second: Any?) {
        val composer = first as Composer
        // When the low two flag bits equal 2 and the composer allows skipping, the body is skipped
        // and the previous output is kept, so a parent recomposition with nothing changed does no
        // work here.
        if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                // Phones are locked to portrait; tablets keep their orientation.
                if (!isTabletLayout(composer)) {
                    // This runs on each composition of kind 0 on a phone, so the orientation is
                    // requested again every time; the value is the same each time.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // Runs the private composable with this composer and no changed bits
                // (Composer.call).
                composer.call { DuplicateImageScreen(activity) }
            }
            else -> {
                // The stored theme preference is written into the theme-mode view model's
                // countFlow before the surface renders.
                OnboardingUtils.getThemeModeViewModel(composer).countFlow.value = AppPreferences.getThemePreference(activity)
                // The content slot gets a new kind 0 instance, so the duplicates screen draws
                // inside the theme surface.
                RenderSurface.render(
                    false,
                    false,
                    null,
                    composableLambdaInstance(-1415839120, true, DuplicateImageContent(activity, 0)),
                    composer,
                    3072,
                    7
                )
            }
        }
    }
}

/** The FeatureCleaner of the application's singleton component (the one Hilt would inject). */
private fun featureCleaner(context: Context): FeatureCleaner =
    ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl)
        .featureCleanerProvider.get()

/**
 * The duplicates screen: a top bar, a select-all box, one section per group of identical
 * photos (FileListLoader → CacheCleaner.loadItems; the first photo of a group is kept, the others
 * start selected), a box per photo (FileSelectionViewModel.selectGroup), and a bar with the
 * selected count and size whose Delete asks whether to move the photos to the recycle bin or to
 * delete them for good (RecycleBinActionCallback 1 / 0, through RecycleBinService).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DuplicateImageScreen(activity: DuplicateImageActivity) {
    // Theme colours come from the surface that the wrapping kind installs.
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    val viewModel: FileSelectionViewModel = viewModel()
    // The factory lambdas run only when the store has no instance yet, so the singleton component
    // is queried once per view model, not on every recomposition.
    val recycleBinViewModel: RecycleBinViewModel = viewModel { RecycleBinViewModel(featureCleaner(context)) }
    val playerViewModel: PlayerViewModel = viewModel { PlayerViewModel(featureCleaner(context)) }

    // The scan's progress flag drives the spinner, the select-all row and the size report below.
    val loading by viewModel.isSorting.collectAsState()
    val selectedSize by viewModel.selectedSize.collectAsState()
    val selectedCount by viewModel.selectedCount.collectAsState()
    // The loading flag is mirrored into a plain state object on every composition, so
    // DuplicatePhotosSizeCoroutine, which holds the object rather than the flow, sees the current
    // value.
    val loadingState = remember { mutableStateOf(true) }
    loadingState.value = loading

    // Keyed on the view model, the scan starts once per composition of this screen and runs on IO
    // because it walks the file system.
    LaunchedEffect(viewModel) {
        withContext(Dispatchers.IO) {
            FileListLoader(viewModel, context.applicationContext).load()
        }
    }
    // Once loaded, the size of the duplicates goes to the feature statistics.
    LaunchedEffect(loading) {
        // The effect restarts each time loading flips, so every finished scan launches one more
        // report. The new Default scope is not tied to the composition, so the report keeps
        // running if the screen leaves.
        if (!loading) {
            CoroutineScope(Dispatchers.Default).launch(
                block = DuplicatePhotosSizeCoroutine(playerViewModel, loadingState, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    // Switches the bottom area between the selection bar and the confirm panel.
    val dialogVisible = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize().background(colors.surfaceColor).statusBarsPadding().navigationBarsPadding()) {
        showTitledDialog(
            stringResource(R.string.storage_category_duplicate_photos),
            0L,
            Icons.AutoMirrored.Filled.ArrowBack,
            { activity.finish() },
            stringResource(R.string.dup_back),
            null,
            null,
            null,
            false,
            false,
            androidx.compose.runtime.currentComposer,
            0,
            0
        )
        // The select-all box (MultiActionFunction 0 → SelectionSyncJob): in every group the first
        // photo is kept and the others are selected, or everything is cleared.
        if (!loading && viewModel.groupsView.isNotEmpty()) {
            // One MultiActionFunction is kept per view model. The row passes the opposite of the
            // current select-all state, and the box passes its new value.
            val selectAll = remember(viewModel) { MultiActionFunction(viewModel, 0) }
            Row(
                modifier = Modifier.fillMaxWidth().clickable { selectAll(!viewModel.isAllSelected.value) }.padding(start = 16.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.dup_select_all), color = colors.textColor, fontSize = 14.sp, modifier = Modifier.weight(1f))
                Checkbox(
                    checked = viewModel.isAllSelected.value,
                    onCheckedChange = { selectAll(it) },
                    colors = CheckboxDefaults.colors(checkedColor = colors.checkboxColor)
                )
            }
        }
        // The weight gives the list all the height between the top bar and the bottom area.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            val groups = viewModel.groupsView
            // The spinner is checked first, so a group list that is still empty during a scan
            // doesn't show the no-duplicates text.
            when {
                loading -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = colors.primary)
                    Text(stringResource(R.string.dup_scanning), color = colors.secondaryTextColor, modifier = Modifier.padding(top = 12.dp))
                }
                groups.isEmpty() -> Text(
                    stringResource(R.string.dup_none),
                    color = colors.secondaryTextColor,
                    modifier = Modifier.align(Alignment.Center)
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keys must be unique across the whole LazyColumn, and lazy lists reject
                    // duplicates. The group number keeps them apart. For example, group 3 gives
                    // header "group-3" and rows like "3:/x/a.jpg", so the same path in group 4
                    // becomes "4:/x/a.jpg".
                    for (group in groups.toList()) {
                        stickyHeader(key = "group-${group.group}") {
                            DuplicateGroupHeader(context, group)
                        }
                        // The row's new checked value goes to selectGroup with the item, its group
                        // and all sorted groups, which update the counts and the group's state.
                        items(group.list, key = { "${group.group}:${it.path_file}" }) { item ->
                            DuplicateRow(item) { viewModel.selectGroup(it, item, group, viewModel.sortedGroups) }
                        }
                    }
                }
            }
        }
        // The panel shows only while something is selected. If the selection empties, the panel
        // hides but dialogVisible stays true, so it reappears with the next selection.
        if (dialogVisible.value && selectedCount > 0) {
            // The confirmation, in place of the bar: move to the recycle bin or delete for good.
            // The callbacks read the size and count when they run; the selection is cleared after.
            val sizeState = remember { mutableStateOf<Any?>(0L) }
            val countState = remember { mutableStateOf<Any?>(0) }
            sizeState.value = selectedSize
            countState.value = selectedCount
            Column(modifier = Modifier.fillMaxWidth().background(colors.cardBackground).padding(16.dp)) {
                Text(stringResource(R.string.dup_delete_title, selectedCount), color = colors.textColor, fontSize = 16.sp)
                Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { dialogVisible.value = false }) {
                        Text(stringResource(R.string.dup_cancel), color = colors.secondaryTextColor)
                    }
                    // Variant 0 deletes for good.
                    TextButton(onClick = {
                        RecycleBinActionCallback(dialogVisible, viewModel, recycleBinViewModel, context, sizeState, countState, 0).invoke()
                    }) { Text(stringResource(R.string.dup_delete_permanently), color = colors.primary) }
                    // Variant 1 moves the photos to the recycle bin.
                    TextButton(onClick = {
                        RecycleBinActionCallback(dialogVisible, viewModel, recycleBinViewModel, context, sizeState, countState, 1).invoke()
                    }) { Text(stringResource(R.string.dup_move_to_bin), color = colors.primary) }
                }
            }
        } else if (selectedCount > 0) {
            // The plain bar shows the count and formatted size. Its Delete button only opens the
            // panel above.
            Row(
                modifier = Modifier.fillMaxWidth().background(colors.cardBackground).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.dup_selected, selectedCount, StorageUtils.formatSize(context, selectedSize)),
                    color = colors.textColor,
                    modifier = Modifier.weight(1f)
                )
                Button(
                    onClick = { dialogVisible.value = true },
                    colors = ButtonDefaults.buttonColors(containerColor = colors.buttonBackground)
                ) {
                    Text(stringResource(R.string.dup_delete), color = colors.buttonContentColor)
                }
            }
        }
    }
}

/** A group's header: how many identical photos it holds and the size of one. */
@Composable
private fun DuplicateGroupHeader(context: Context, group: MainClass) {
    val colors = RenderSurface.localThemeColors.current
    // The first number is the group's photo count and the second is the size of one photo
    // (itemSize), not the group's total.
    Text(
        stringResource(R.string.dup_group, group.list.size, StorageUtils.formatSize(context, group.itemSize)),
        color = colors.headerColor,
        fontSize = 14.sp,
        modifier = Modifier.fillMaxWidth().background(colors.surfaceColor).padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/** One photo of a group: its thumbnail, name, date and size, and its selection box. */
@Composable
private fun DuplicateRow(item: AllFileDetailsData, onSelect: (Boolean) -> Unit) {
    val colors = RenderSurface.localThemeColors.current
    // Each photo's own selection state: the box reads it, and changes go through onSelect to
    // selectGroup rather than being written here.
    val selected: MutableState<Boolean> = item.selected
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(!selected.value) }.padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is loaded from the file path, with the card colour behind it while loading
        // or on failure.
        AsyncImage(
            model = File(item.path_file),
            contentDescription = item.title_file,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(56.dp).background(colors.cardBackground)
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(item.title_file, color = colors.textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The medium-style date of lastModified_file is followed by size_file shown as stored,
            // not reformatted.
            Text(
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.lastModified_file) + " · " + item.size_file,
                color = colors.secondaryTextColor,
                fontSize = 12.sp
            )
        }
        // The box and the row share one handler, so both follow the same selection rules.
        Checkbox(
            checked = selected.value,
            onCheckedChange = onSelect,
            colors = CheckboxDefaults.colors(checkedColor = colors.checkboxColor)
        )
    }
}
