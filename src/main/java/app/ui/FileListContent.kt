package app.ui

import android.app.Activity
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Card
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.prefs.AppPreferences
import app.prefs.FileCategory
import app.prefs.SortType
import app.storage.model.FileItem
import app.storage2.ApplyAllStateJob
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import app.storage2.SortPrefsViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.DateFormat

/**
 * The file list of one category (StorageDataActivity): loads the category's files once with the
 * saved sort (FirstRunCoroutine), shows them with their size and date, lets the user select
 * files one by one (ToggleLambda) or all at once (ApplyAllStateJob), reorders them from the sort
 * menu (saving SortByType / SortByTypeIsAscending), and deletes the selection to the recycle bin
 * or for good (DeleteActionTask through RecycleBinService). When the service reports the run
 * finished, the list is loaded again (StorageRefreshCoroutine).
 */
object FileListContent {
    /** Set by StorageDataActivity when it opens. */
    @JvmField
    var promptEnabled = false

    /** True while a delete started from this screen is running. */
    @JvmField
    var inProgress = false

    /** The sort menu entries: label and the (type, flag) pair the view model sorts by. */
    private val sortChoices = listOf(
        R.string.files_sort_size_desc to Pair(SortType.SIZE, true),
        R.string.files_sort_size_asc to Pair(SortType.SIZE, false),
        R.string.files_sort_name_asc to Pair(SortType.NAME, true),
        R.string.files_sort_name_desc to Pair(SortType.NAME, false),
        R.string.files_sort_date_desc to Pair(SortType.DATE, false),
        R.string.files_sort_date_asc to Pair(SortType.DATE, true)
    )

    /** After a move to the bin: no group and not the whole category stays marked as selected. */
    @JvmStatic
    fun clearCategorySelection(category: FileCategory, viewModel: FileSelectionViewModel) {
        viewModel.isAllSelected.value = false
        viewModel.groupItems.value.forEach { it.isAllSelect.value = false }
    }

    private fun titleOf(category: FileCategory): Int = when (category) {
        FileCategory.IMAGE -> R.string.tile_images
        FileCategory.AUDIO -> R.string.tile_audio
        FileCategory.VIDEO -> R.string.tile_videos
        FileCategory.SCREEN_SHOTS -> R.string.tile_screenshots
        FileCategory.DOCUMENT -> R.string.tile_documents
        FileCategory.BIG_FILES -> R.string.tile_big_files
        FileCategory.DOWNLOADS -> R.string.tile_downloads
        FileCategory.OTHER_MEDIA -> R.string.tile_other_media
        FileCategory.COMPRESSED_FILES -> R.string.tile_compressed
        FileCategory.ALL -> R.string.all_files_txt
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun FileListScreen(category: FileCategory) {
        val context = LocalContext.current
        val viewModel: FileSelectionViewModel = viewModel()
        val sortPrefs: SortPrefsViewModel = viewModel()
        val recycleBinViewModel: RecycleBinViewModel = viewModel()
        FileSelectionViewModel.instance = viewModel
        SortPrefsViewModel.instance = sortPrefs

        val loaded = remember { mutableStateOf(false) }
        LaunchedEffect(category) {
            (FirstRunCoroutine(loaded, viewModel, context, category, sortPrefs, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        val sortMenu = remember { mutableStateOf(false) }
        val dialogVisible = remember { mutableStateOf(false) }
        val totalSize = remember { mutableStateOf(0L) }
        val selectedFiles = remember { mutableStateOf<List<FileItem>>(emptyList()) }
        val scope = rememberCoroutineScope()
        // Starts a delete (DeleteActionTask variant 1 to the bin, 0 for good) and, once the
        // recycle-bin service reports the run finished, loads the list again.
        val delete = { variant: Int ->
            inProgress = true
            RecycleBinService.isFinishedFlow.value = false
            DeleteActionTask(dialogVisible, category, viewModel, recycleBinViewModel, context, totalSize, selectedFiles, variant).invoke()
            scope.launch {
                RecycleBinService.isFinishedFlow.first { it }
                inProgress = false
                (StorageRefreshCoroutine(viewModel, context, category, sortPrefs, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }

        val files by viewModel.allFileItems.collectAsState()
        val loading by viewModel.isSorting.collectAsState()
        val selected by viewModel.selectedFileItems.collectAsState()
        val selectedSize by viewModel.selectedSize.collectAsState()
        val allSelected = viewModel.isAllSelected.value && files.isNotEmpty()


        Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(titleOf(category))) },
                    navigationIcon = {
                        IconButton(onClick = { (context as? Activity)?.finish() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.files_back))
                        }
                    },
                    actions = {
                        IconButton(onClick = { sortMenu.value = true }) {
                            Icon(Icons.AutoMirrored.Filled.List, contentDescription = stringResource(R.string.files_sort))
                        }
                    }
                )
            },
            bottomBar = {
                if (selected.isNotEmpty()) {
                    Row(
                        Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(R.string.files_selected, selected.size, Formatter.formatShortFileSize(context, selectedSize)))
                        Button(onClick = {
                            totalSize.value = selectedSize
                            selectedFiles.value = selected
                            dialogVisible.value = true
                        }) { Text(stringResource(R.string.files_delete)) }
                    }
                }
            }
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                when {
                    loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    files.isEmpty() -> Text(stringResource(R.string.files_empty), Modifier.align(Alignment.Center))
                    else -> Column {
                        Row(
                            Modifier.fillMaxWidth().clickable {
                                CoroutineScope(Dispatchers.IO).launch(block = ApplyAllStateJob(files, viewModel.groupItems.value, viewModel, !allSelected, null) as suspend CoroutineScope.() -> Unit)
                            }.padding(horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(checked = allSelected, onCheckedChange = null, modifier = Modifier.padding(8.dp))
                            Text(stringResource(R.string.files_select_all))
                        }
                        LazyColumn(Modifier.fillMaxSize()) {
                            items(files, key = { it.path }) { item -> FileItemRow(item, viewModel) }
                        }
                    }
                }
            }
        }

        // The sort choices and the confirm step are drawn over the list in the screen's own window.
        if (sortMenu.value) {
            Overlay(sortMenu) {
                Text(stringResource(R.string.sort_by), Modifier.padding(bottom = 8.dp))
                for ((label, choice) in sortChoices) {
                    TextButton(onClick = {
                        sortMenu.value = false
                        AppPreferences.ensurePreferences(context)!!.edit()
                            .putInt("SortByType", choice.first.ordinal)
                            .putBoolean("SortByTypeIsAscending", choice.second).apply()
                        viewModel.sortItems(choice, false)
                    }) { Text(stringResource(label)) }
                }
            }
        }
        // Move to the recycle bin, delete for good, or cancel.
        if (dialogVisible.value) {
            Overlay(dialogVisible) {
                Text(stringResource(R.string.files_delete_title, selectedFiles.value.size), Modifier.padding(bottom = 8.dp))
                TextButton(onClick = { delete(1) }) { Text(stringResource(R.string.files_move_to_bin)) }
                TextButton(onClick = { delete(0) }) { Text(stringResource(R.string.files_delete_permanently)) }
                TextButton(onClick = { dialogVisible.value = false }) { Text(stringResource(R.string.files_cancel)) }
            }
        }
        }
    }

    /** A card over a dimmed screen; a tap outside it sets visible to false. */
    @Composable
    private fun Overlay(visible: MutableState<Boolean>, content: @Composable () -> Unit) {
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable { visible.value = false },
            contentAlignment = Alignment.Center
        ) {
            Card(Modifier.padding(24.dp)) {
                Column(Modifier.padding(16.dp)) { content() }
            }
        }
    }

    /** One file: its selection box, name, size and date; a tap toggles its selection. */
    @Composable
    private fun FileItemRow(item: FileItem, viewModel: FileSelectionViewModel) {
        val context = LocalContext.current
        Row(
            Modifier.fillMaxWidth().clickable { ToggleLambda(item, viewModel, 0).invoke() }.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = item.isSelect.value, onCheckedChange = null, modifier = Modifier.padding(8.dp))
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(item.title)
                Text(Formatter.formatShortFileSize(context, item.size) + " · " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.date))
            }
        }
    }
}
