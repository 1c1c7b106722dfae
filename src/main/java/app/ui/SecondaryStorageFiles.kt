/*
 * Shows the files of one scan type from the removable volume. categoryOf turns the ScanConfig into
 * the FileCategory that picks both the title and the filter sheet. SecondaryStorageFiles starts a
 * StorageViewModel scan on entry and again each time the filter sheet saves, then draws whatever
 * groupsFlow holds. Each group gets a sticky header followed by one SecondaryStorageFileRow per
 * file.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.showTitledDialog
import app.prefs.FileCategory
import app.prefs.ScanConfig
import app.prefs.SortType
import app.storage.StorageUtils
import app.storage2.StorageViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import theme.RenderSurface
import android.app.Activity
import java.text.DateFormat

/** The category of an SD-card list: its title and filters (FileListContent.FilterSheet) are that category's. */
private fun categoryOf(config: ScanConfig): FileCategory = when (config) {
    // The when is an expression with no else branch, so it must cover every ScanConfig value.
    // Adding a value stops compilation here until it is mapped; note that DUPLICATE_PHOTOS is
    // listed under SCREEN_SHOTS.
    ScanConfig.PHOTOS -> FileCategory.IMAGE
    ScanConfig.VIDEOS -> FileCategory.VIDEO
    ScanConfig.AUDIOS -> FileCategory.AUDIO
    ScanConfig.RECYCLE_UNKNOWN_FILE -> FileCategory.DOCUMENT
    ScanConfig.BIG_FILES -> FileCategory.BIG_FILES
    ScanConfig.DUPLICATE_PHOTOS -> FileCategory.SCREEN_SHOTS
}

/**
 * The files of one type on the SD card (UiHelpers.RecycleBinContent, SecondaryStorageDataActivity):
 * StorageViewModel.startScan lists them (MediaUtils.queryMediaFiles drops the files on primary
 * storage and in hidden folders, and groups them by month, year or one group as the group-by
 * setting says), newest first; a header per group and a row per file. The filter action opens the
 * category lists' filter sheet (excluded types and size band, big-file size and types, group by)
 * and scans again with what it saved. With no removable volume there is nothing to list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SecondaryStorageFiles(config: ScanConfig) {
    val context = LocalContext.current
    val colors = RenderSurface.localThemeColors.current
    val viewModel: StorageViewModel = viewModel()
    // Keyed on viewModel and config, so the scan runs once per config rather than on every
    // recomposition. It is given the application context instead of the activity, and the same
    // sort pair as the rescan after filtering.
    LaunchedEffect(viewModel, config) {
        viewModel.startScan(context.applicationContext, config, Pair(SortType.DATE, false))
    }
    val groups by viewModel.groupsFlow.collectAsState()
    // Remembered across recompositions; true shows the filter sheet. The sheet receives this same
    // state object.
    val filterMenu = remember { mutableStateOf(false) }
    // Passed to the title bar as its action slot, so the settings icon appears beside the title.
    val filterAction: @Composable RowScope.() -> Unit = {
        IconButton(onClick = { filterMenu.value = true }) {
            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.files_filter), tint = colors.iconColor)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.fillMaxSize().background(colors.surfaceColor).statusBarsPadding().navigationBarsPadding()) {
        // The back action finishes the screen only when the composition's context is an Activity;
        // otherwise the tap does nothing.
        showTitledDialog(
            stringResource(FileListContent.titleOf(categoryOf(config))), 0L, Icons.AutoMirrored.Filled.ArrowBack,
            { (context as? Activity)?.finish() }, stringResource(R.string.dup_back),
            filterAction, null, null, false, false, currentComposer, 0, 0
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // all() is true for an empty list, so the no-files text also shows before the first
            // groups arrive. For example, groups [A(0 items), B(3 items)] gives false, so the list
            // is drawn.
            if (groups.all { it.items.isEmpty() }) {
                Text(stringResource(R.string.sd_no_files), color = colors.secondaryTextColor, modifier = Modifier.align(Alignment.Center))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    for (group in groups) {
                        // Empty groups are skipped so that no header is drawn without rows under
                        // it.
                        if (group.items.isEmpty()) continue
                        // Lazy keys must be unique in the list, so group titles must not repeat; a
                        // second "header-X" would collide.
                        stickyHeader(key = "header-${group.title}") {
                            Text(
                                group.title, color = colors.headerColor, fontSize = 14.sp,
                                modifier = Modifier.fillMaxWidth().background(colors.surfaceColor).padding(horizontal = 16.dp, vertical = 8.dp)
                            )
                        }
                        // The key joins group title and path, so the same path can appear under
                        // two groups, but each path must be unique within its group.
                        items(group.items, key = { "${group.title}:${it.path}" }) { item ->
                            SecondaryStorageFileRow(context, item.title, item.date.time, item.size)
                        }
                    }
                }
            }
        }
    }
    // Drawn after the Column inside the outer Box, so the sheet lies over the list. Its save
    // callback rescans with the same config and sort.
    if (filterMenu.value) {
        FileListContent.FilterSheet(categoryOf(config), filterMenu) {
            viewModel.startScan(context.applicationContext, config, Pair(SortType.DATE, false))
        }
    }
    }
}

@Composable
private fun SecondaryStorageFileRow(context: Context, title: String, modified: Long, size: Long) {
    val colors = RenderSurface.localThemeColors.current
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = colors.textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The date is read as epoch milliseconds and formatted in the default locale's medium
            // style. It is joined with the formatted size by a middle dot.
            Text(
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(modified) + " · " + StorageUtils.formatSize(context, size),
                color = colors.secondaryTextColor, fontSize = 12.sp
            )
        }
    }
}
