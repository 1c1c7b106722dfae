/*
 * Draws the cache and junk lists of TempDataActivity in Compose and drives their clean cycle.
 * CacheMainScreen asks FileSelectionViewModel to scan for the chosen CacheType and reads its flows
 * for the rows, groups and selection. It hands the selection to the recycle-bin service through
 * clean, and RecycleBinService.isFinishedFlow turning true again starts a new scan. The helpers
 * below only draw rows and headers and pass check changes back to the view model, which holds the
 * selection.
 */
package app.cache.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dialog.hasStoragePermission
import app.dialog.hasUsageStatsPermission
import app.prefs.CacheType
import app.prefs.CleanMode
import app.storage.StorageUtils
import app.support.UiHelper
import app.storage.model.TempFileItem
import app.storage.model.TempFileItemsGroup
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import theme.RenderSurface

/** The cache and junk screens of TempDataActivity. */
object CacheComposables {

    /**
     * One cache list (thumbnails, apps' caches or other caches): a top bar, then while the scan
     * runs nothing, an error image when the access the scan needs is missing, the empty state, or
     * the list (other caches grouped as Cache / Obsolete files / Miscellaneous), with the
     * selection bar that cleans the selected files for every type but the apps' caches (those can
     * only be cleared from the system App-info page each item opens), and the banner.
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CacheMainScreen(cacheType: CacheType) {
        val context = LocalContext.current
        // Null when the composition's context is not an Activity itself (for example a wrapper).
        // In that case neither the list nor the banner below is drawn.
        val activity = context as? Activity
        val colors = RenderSurface.localThemeColors.current
        val viewModel: FileSelectionViewModel = viewModel()
        // The scan runs when the screen opens and again after a clean has finished.
        var scanCount by remember { mutableStateOf(0) }
        // True from the clean button's tap until the service reports it has finished. While it is
        // true the list is hidden, as during a scan, and it lets the finished-flag effect tell a
        // clean started here apart from the flag's earlier value.
        var cleaning by remember { mutableStateOf(false) }
        // Keyed on scanCount, so raising it cancels a running block and starts it again: each
        // finished clean (scanCount 0 → 1 → 2 …) triggers one fresh scan of the same type.
        LaunchedEffect(cacheType, scanCount) {
            // State is reset before the scan so that old results do not mix with the new ones.
            viewModel.resetState()
            viewModel.scanFiles(cacheType, context)
        }
        val finished by RecycleBinService.isFinishedFlow.collectAsState()
        // Relaunches on every change of the service's flag, but only a true value while cleaning
        // counts. At first composition finished may already be true, but cleaning is false then,
        // so no extra scan runs.
        LaunchedEffect(finished) {
            if (cleaning && finished) {
                cleaning = false
                scanCount++
            }
        }
        // isSorting is true while the scan runs. rootItems, rootGroups, tempFileItems and tempSize
        // give the rows, the groups, the selection and the selected byte total.
        val loading by viewModel.isSorting.collectAsState()
        val items by viewModel.rootItems.collectAsState()
        val groups by viewModel.rootGroups.collectAsState()
        val selected by viewModel.tempFileItems.collectAsState()
        val selectedSize by viewModel.tempSize.collectAsState()
        // The apps' caches need usage access as well as storage access; every other type needs
        // storage access alone.
        val showError = !hasStoragePermission(context) ||
            (cacheType == CacheType.APPS_CACHE && !hasUsageStatsPermission(context))

        Scaffold(
            containerColor = colors.surfaceColor,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(titleOf(cacheType)), color = colors.textColor) },
                    navigationIcon = {
                        IconButton(onClick = { activity?.finish() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cache_back), tint = colors.textColor)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.surfaceColor)
                )
            }
        ) { innerPadding ->
            Column(Modifier.fillMaxSize().padding(innerPadding)) {
                if (activity != null && !activity.isFinishing) {
                    if (showError) {
                        // For the apps' caches the usage-access message is shown whichever of the
                        // two accesses is missing; the other types always get the storage message.
                        CenteredMessage(
                            Modifier.weight(1f),
                            stringResource(if (cacheType == CacheType.APPS_CACHE) R.string.cache_error_usage else R.string.cache_error_storage),
                            colors.textColor
                        )
                    } else if (loading || cleaning) {
                        // Nothing is shown while the scan (or a clean) runs.
                        Spacer(Modifier.weight(1f))
                    } else if (items.isEmpty()) {
                        CenteredMessage(Modifier.weight(1f), stringResource(R.string.cache_empty), colors.textColor)
                    } else {
                        // Other caches are drawn by group from rootGroups, and every other type
                        // lists rootItems flat. This branch is only reached when rootItems is not
                        // empty, even for OTHER_CACHE.
                        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                            if (cacheType == CacheType.OTHER_CACHE) {
                                groups.forEach { group -> cacheGroup(group, selected, viewModel, colors.textColor) }
                            } else {
                                // A row counts as checked when the item is found in the selected
                                // list, so this depends on TempFileItem equality.
                                items(items) { item -> CacheItemRow(item, cacheType, item in selected, viewModel, colors.textColor) }
                            }
                        }
                        // The apps' caches never get the selection bar.
                        if (cacheType != CacheType.APPS_CACHE && selected.isNotEmpty()) {
                            Row(
                                Modifier.fillMaxWidth().padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Count and total of the selection: three selected files read "3 ·
                                // " followed by tempSize as formatted by StorageUtils.formatSize.
                                Text(
                                    "${selected.size} · ${StorageUtils.formatSize(context, selectedSize)}",
                                    Modifier.weight(1f), colors.textColor
                                )
                                // cleaning is set before clean runs, so the next composition hides
                                // the list and the finished flag's later return to true is read as
                                // the end of this clean.
                                Button(onClick = {
                                    cleaning = true
                                    clean(context, cacheType, viewModel, selected, selectedSize)
                                }) { Text(stringResource(R.string.cache_clean)) }
                            }
                        }
                    }
                }
                // Checked apart from the list branch, so the banner also shows while scanning, on
                // the error image and on the empty state.
                if (activity != null && !activity.isFinishing) {
                    UiHelper.BannerAd(null, context, activity, currentComposer, 0)
                }
            }
        }
    }

    /** The screen title of each list. */
    private fun titleOf(cacheType: CacheType): Int = when (cacheType) {
        CacheType.THUMBNAIL -> R.string.tile_thumbnails
        CacheType.APPS_CACHE -> R.string.tile_apps_cache
        // DEFAULT shares the other caches' title.
        CacheType.OTHER_CACHE, CacheType.DEFAULT -> R.string.tile_other_cache
    }

    /**
     * Removes the selected files for good through the recycle-bin service (its "remove temp
     * files" mode), then clears the selection; the screen scans again once the service is done.
     */
    private fun clean(
        context: Context,
        cacheType: CacheType,
        viewModel: FileSelectionViewModel,
        selected: List<TempFileItem>,
        size: Long
    ) {
        // Set to false before the service is bound. The effect above is keyed on this value, so a
        // flag that was already true would not change when the service finishes, and no rescan
        // would follow.
        RecycleBinService.isFinishedFlow.value = false
        // The arguments go by the service's parameter names: the selection's count and byte total,
        // the mode, the view model's selectedGroups and the CacheType's name as the feature. The
        // selection itself goes in db_recycle_video with one entry per path, because distinctBy
        // keeps the first item of each path.
        RecycleBinViewModel.bindRecycleBinService(
            flag = selected.size,
            customizeSizeFilterValue = size,
            customizeSizeFilterToEndBytes = CleanMode.REMOVE_TEMP_FILES,
            context = context,
            mainDuplicateList = viewModel.selectedGroups,
            deleteFromWhichFeature = cacheType.name,
            db_recycle_audio = null,
            db_recycle_gallery = null,
            db_recycle_video = selected.distinctBy { it.path }
        )
        // The selection is cleared at once, so the selection bar goes away while the service
        // works. The list handed over was built by distinctBy and is a list of its own.
        viewModel.setTempFileItemsSelected(selected, false)
    }

    @Composable
    private fun CenteredMessage(modifier: Modifier, message: String, color: androidx.compose.ui.graphics.Color) {
        // Centred both ways inside the weighted room the caller gives, so the message fills the
        // space above the banner.
        Column(modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterHorizontally) {
            Icon(Icons.Filled.Info, null, Modifier.size(96.dp), tint = color)
            Text(message, Modifier.fillMaxWidth().padding(24.dp), color, fontSize = 20.sp, textAlign = TextAlign.Center)
        }
    }

    /** A group header (title with its size, a check for the whole group) and, when expanded, its items. */
    private fun LazyListScope.cacheGroup(
        group: TempFileItemsGroup,
        selected: List<TempFileItem>,
        viewModel: FileSelectionViewModel,
        textColor: androidx.compose.ui.graphics.Color
    ) {
        item {
            // An empty group never shows as checked, and its box is disabled as well, so it cannot
            // be ticked.
            val allSelected = group.items.isNotEmpty() && selected.containsAll(group.items)
            Row(
                Modifier.fillMaxWidth().clickable { group.isExpanded.value = !group.isExpanded.value }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(group.title, Modifier.weight(1f), textColor, fontWeight = FontWeight.Bold)
                // Ticking sets every item of the group to the new value, and unticking a fully
                // selected group clears all of them.
                Checkbox(allSelected, { viewModel.setTempFileItemsSelected(group.items, it) }, enabled = group.items.isNotEmpty())
            }
        }
        // The group's rows are added only while it is expanded; tapping the header flips
        // isExpanded.
        if (group.isExpanded.value) {
            items(group.items) { item -> CacheItemRow(item, CacheType.OTHER_CACHE, item in selected, viewModel, textColor) }
        }
    }

    /**
     * One item: name, path and size, with a check (or, for an app's cache, a button to the system
     * App-info page, where that cache can be cleared).
     */
    @Composable
    private fun CacheItemRow(
        item: TempFileItem,
        cacheType: CacheType,
        isSelected: Boolean,
        viewModel: FileSelectionViewModel,
        textColor: androidx.compose.ui.graphics.Color
    ) {
        val context = LocalContext.current
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(item.title, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(item.path, color = textColor, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Spacer(Modifier.width(8.dp))
            Text(StorageUtils.formatSize(context, item.size), color = textColor)
            // Apps' caches have no check box: each row opens the App-info page instead, so these
            // items never enter the selection from here.
            if (cacheType == CacheType.APPS_CACHE) {
                OutlinedButton(
                    onClick = { openAppInfo(context, item.path) },
                    Modifier.padding(start = 8.dp)
                ) { Text(stringResource(R.string.cache_app_info)) }
            } else {
                // Toggles one item. A group header's check follows, since it compares the group's
                // items with the selection.
                Checkbox(isSelected, { viewModel.toggleTempFileItem(item) })
            }
        }
    }

    /** The system App-info page of the package. */
    private fun openAppInfo(context: Context, packageName: String) {
        try {
            // For an app's cache the item's path is passed as the package name, giving a URI of
            // the form package:<path>.
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
        } catch (e: Exception) {
            // When no activity handles the intent, or starting it fails in another way, the error
            // is printed and the tap does nothing.
            e.printStackTrace()
        }
    }
}
