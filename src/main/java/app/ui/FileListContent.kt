package app.ui

import android.app.Activity
import android.text.format.Formatter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import android.widget.Toast
import app.files.AnalyticsLogger
import app.prefs.AppPreferences
import app.prefs.FileCategory
import app.prefs.FileType
import app.prefs.ItemOption
import app.prefs.SortType
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage2.ApplyAllStateJob
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import app.storage2.SortPrefsViewModel
import app.ui2.CopyPathAction
import app.ui2.FileSizeIndexSaver
import app.ui2.OpenWithAction
import app.ui2.SavePreferenceAction
import app.ui2.SaveSortOrderAction
import app.ui2.SelectableItemContent
import app.ui2.TextItemLambda
import coil.compose.AsyncImage
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import theme.RenderSurface
import java.io.File
import java.text.DateFormat

/**
 * The file list of one category (StorageDataActivity): loads the category's files once with the
 * saved sort (FirstRunCoroutine), shows them as a grid or a list (GridViewToggleAction, saved as
 * IsGridView), grouped by month or year when the group-by setting says so, lets the user select
 * files one by one (ToggleLambda) or all at once (ApplyAllStateJob), reorders them from the sort
 * sheet (SaveSortOrderAction: SortByType / SortByTypeIsAscending), sets the filters (excluded
 * types and size band, big-file size and types, group by) and loads the list again with them,
 * previews the files in a pager (open with FileOpenAction through OpenWithAction, copy the path
 * with CopyPathAction), and deletes the selection to the recycle bin or for good
 * (DeleteActionTask through RecycleBinService). When the service reports the run finished, the
 * list is loaded again (StorageRefreshCoroutine).
 */
object FileListContent {
    /** Set by StorageDataActivity when it opens. */
    @JvmField
    var promptEnabled = false

    /** True while a delete started from this screen is running. */
    @JvmField
    var inProgress = false

    /** The sort sheet's options, each with the labels of its two directions (flag true, then false). */
    private val sortOptions = listOf(
        Triple(SortType.NAME, R.string.files_sort_by_name, R.string.files_sort_a_to_z to R.string.files_sort_z_to_a),
        Triple(SortType.SIZE, R.string.files_sort_by_size, R.string.files_sort_largest_first to R.string.files_sort_smallest_first),
        Triple(SortType.DATE, R.string.files_sort_by_date, R.string.files_sort_oldest_first to R.string.files_sort_newest_first)
    )

    /** The exclude-by-type lists: the file type, its preference key and its labels. */
    private val excludeTypeLists = listOf(
        Triple(FileType.IMAGE, "ExcludeImageTypesList", R.array.files_exclude_image_types),
        Triple(FileType.VIDEO, "ExcludeVideoTypesList", R.array.files_exclude_video_types),
        Triple(FileType.AUDIO, "ExcludeAudioTypesList", R.array.files_exclude_audio_types),
        Triple(FileType.DOCUMENT, "ExcludeDocumentTypesList", R.array.files_exclude_document_types)
    )

    /** The types whose exclusions apply to a category's list (none for big files and other media). */
    private fun excludableTypes(category: FileCategory): List<FileType> = when (category) {
        FileCategory.IMAGE, FileCategory.SCREEN_SHOTS -> listOf(FileType.IMAGE)
        FileCategory.VIDEO -> listOf(FileType.VIDEO)
        FileCategory.AUDIO -> listOf(FileType.AUDIO)
        FileCategory.DOCUMENT, FileCategory.COMPRESSED_FILES -> listOf(FileType.DOCUMENT)
        FileCategory.DOWNLOADS, FileCategory.ALL -> FileType.entries
        FileCategory.BIG_FILES, FileCategory.OTHER_MEDIA -> emptyList()
    }

    /** The values of the big-files type filter (BigFilesFilterByType), in the order of its labels. */
    private val bigFileTypes = listOf("PHOTO", FileType.AUDIO.name, FileType.VIDEO.name, FileType.DOCUMENT.name)

    /**
     * A tap on a big-files type: removes it when it is in the list, else adds it; the last type
     * is put back with the files_keep_one_type toast, since at least one type stays (StorageUiHelpers.toggleSelection).
     */
    private fun toggleBigFileType(state: MutableState<List<String>>, context: Context, item: String) {
        val list = state.value.toMutableList()
        list.remove("")
        if (list.contains(item)) list.remove(item) else list.add(item)
        if (list.size == 0) {
            list.add(item)
            Toast.makeText(context, context.getString(R.string.files_keep_one_type), Toast.LENGTH_SHORT).show()
        }
        state.value = list
    }

    /** The shared analytics instance, created on first use (as the first commit's actions keep it). */
    private fun logEvent(name: String) {
        if (AnalyticsLogger.analytics == null) AnalyticsLogger.analytics = Firebase.analytics
        AnalyticsLogger.logEvent(AnalyticsLogger.analytics, name)
    }

    /** After a move to the bin: no group and not the whole category stays marked as selected. */
    @JvmStatic
    fun clearCategorySelection(category: FileCategory, viewModel: FileSelectionViewModel) {
        viewModel.isAllSelected.value = false
        viewModel.groupItems.value.forEach { it.isAllSelect.value = false }
    }

    internal fun titleOf(category: FileCategory): Int = when (category) {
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

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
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
        val filterMenu = remember { mutableStateOf(false) }
        val dialogVisible = remember { mutableStateOf(false) }
        val totalSize = remember { mutableStateOf(0L) }
        val selectedFiles = remember { mutableStateOf<List<FileItem>>(emptyList()) }
        // The saved layout: a grid unless the user switched to the list.
        val gridView = remember { mutableStateOf(AppPreferences.ensurePreferences(context)!!.getBoolean("IsGridView", true)) }
        val groupBy = remember { mutableStateOf(AppPreferences.getGroupByType(context)) }
        val gridState = rememberLazyGridState()
        val listState = rememberLazyListState()
        // The file the preview pager opened on, or null while it is closed.
        val previewIndex = remember { mutableStateOf<Int?>(null) }
        val scope = rememberCoroutineScope()
        val reload = { scope.launch { (StorageRefreshCoroutine(viewModel, context, category, sortPrefs, null) as suspend CoroutineScope.() -> Unit)(this) } }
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
        val groups by viewModel.groupItems.collectAsState()
        val loading by viewModel.isSorting.collectAsState()
        val selected by viewModel.selectedFileItems.collectAsState()
        val selectedSize by viewModel.selectedSize.collectAsState()
        val allSelected = viewModel.isAllSelected.value && files.isNotEmpty()
        // The list shown: the groups with their titles when grouping by month or year, else one
        // untitled section with every file.
        val sections: List<Pair<String?, List<FileItem>>> =
            if (groupBy.value == ItemOption.NONE || groups.isEmpty()) listOf(null to files) else groups.map { it.title to it.items }
        val openPreview = { item: FileItem ->
            logEvent("StorageData_ItemPreview_Click")
            previewIndex.value = files.indexOf(item).takeIf { it >= 0 }
        }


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
                        IconButton(onClick = { GridViewToggleAction(gridView, context, scope, gridState, listState, 0).invoke() }) {
                            if (gridView.value) {
                                Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.files_list_view))
                            } else {
                                Icon(Icons.Filled.AccountBox, contentDescription = stringResource(R.string.files_grid_view))
                            }
                        }
                        IconButton(onClick = { filterMenu.value = true }) {
                            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.files_filter))
                        }
                        IconButton(onClick = { logEvent("StorageData_SortBy_Click"); sortMenu.value = true }) {
                            Icon(Icons.AutoMirrored.Filled.List, contentDescription = stringResource(R.string.files_sort))
                        }
                    }
                )
            },
            bottomBar = {
                // The selection bar over the banner slot (UiHelper.BannerAd), as AppsListScreen stacks them.
                androidx.compose.foundation.layout.Column {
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
                app.support.UiHelper.BannerAd(null, context, context as? android.app.Activity, androidx.compose.runtime.currentComposer, 0)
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
                        if (gridView.value) {
                            // Grid cells: a tap previews, a long press selects.
                            LazyVerticalGrid(GridCells.Adaptive(110.dp), Modifier.fillMaxSize(), state = gridState) {
                                for ((title, items) in sections) {
                                    if (title != null) item(span = { GridItemSpan(maxLineSpan) }) { GroupHeader(title) }
                                    items(items.size, key = { items[it].path }) { FileGridCell(items[it], viewModel, openPreview) }
                                }
                            }
                        } else {
                            // List rows: a tap selects, a long press previews.
                            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                                for ((title, items) in sections) {
                                    if (title != null) item { GroupHeader(title) }
                                    items(items, key = { it.path }) { item -> FileItemRow(item, viewModel, openPreview) }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The sheets, the confirm step and the preview are drawn over the list in the screen's own window.
        if (sortMenu.value) {
            SortSheet(sortMenu, sortPrefs) { pair -> viewModel.sortItems(pair, false) }
        }
        if (filterMenu.value) {
            FilterSheet(category, filterMenu) {
                groupBy.value = AppPreferences.getGroupByType(context)
                reload()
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
        previewIndex.value?.let { start -> if (start < files.size) PreviewPager(files, start, viewModel) { previewIndex.value = null } }
        }
    }

    /**
     * The sort sheet (ModalSheetContent3, three options): Name, Size or Date with a check on the
     * chosen one, then the two directions of that option; Apply saves the choice and sorts
     * through SaveSortOrderAction when it changed, Cancel closes.
     */
    @Composable
    private fun SortSheet(visible: MutableState<Boolean>, sortPrefs: SortPrefsViewModel, onSortChanged: (Pair<SortType, Boolean>) -> Unit) {
        val context = LocalContext.current
        val saved = remember { sortPrefs.loadSortPreference(context) }
        val state = remember { mutableStateOf(saved) }
        Overlay(visible) {
            Text(stringResource(R.string.sort_by), Modifier.padding(bottom = 8.dp))
            for ((type, label, _) in sortOptions) {
                Row(
                    Modifier.fillMaxWidth().clickable { state.value = Pair(type, state.value.second) }.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(label), Modifier.weight(1f))
                    if (state.value.first == type) Icon(Icons.Filled.Check, contentDescription = null)
                }
                HorizontalDivider()
            }
            val directions = sortOptions.first { it.first == state.value.first }.third
            for ((flag, label) in listOf(true to directions.first, false to directions.second)) {
                Row(
                    Modifier.fillMaxWidth().clickable { state.value = Pair(state.value.first, flag) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = state.value.second == flag, onClick = null, modifier = Modifier.padding(8.dp))
                    Text(stringResource(label))
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.files_cancel)) }
                TextButton(onClick = SaveSortOrderAction(saved, false, sortPrefs, context, { pair ->
                    visible.value = false
                    onSortChanged(pair)
                }, { visible.value = false }, state)) { Text(stringResource(R.string.files_apply)) }
            }
        }
    }

    /**
     * The filter sheet: the types excluded from the list (TextItemLambda: not every one), the size
     * band excluded (FileSizeIndexSaver key 0), for big files their size threshold (key 1) and
     * types (at least one stays), and the grouping (SavePreferenceAction mode 1). Apply saves them
     * and runs onSaved, which loads the list again.
     */
    @Composable
    internal fun FilterSheet(category: FileCategory, visible: MutableState<Boolean>, onSaved: () -> Unit) {
        val context = LocalContext.current
        val palette = RenderSurface.localThemeColors.current
        val excluded = excludeTypeLists.filter { it.first in excludableTypes(category) }.map { (type, key, labels) ->
            Triple(key, stringArrayResource(labels), remember(key) { mutableStateOf(AppPreferences.parseList(AppPreferences.ensurePreferences(context)!!.getString(key, "") ?: "")) })
        }
        val excludeSize = remember { mutableIntStateOf(AppPreferences.getExcludeFileSizeIndexValue(context)) }
        val bigFileSize = remember { mutableIntStateOf(AppPreferences.getBigFileSizeIndexValue(context)) }
        val bigTypes = remember { mutableStateOf(AppPreferences.getBigFilesFilterByType(context)) }
        val groupBy = remember { mutableStateOf(AppPreferences.getGroupByType(context)) }
        val sizeLabels = stringArrayResource(R.array.files_exclude_size_options)
        val bigSizeLabels = stringArrayResource(R.array.files_big_file_size_options)
        val bigTypeLabels = stringArrayResource(R.array.files_big_file_types)
        val groupLabels = stringArrayResource(R.array.radio_options)
        Overlay(visible) {
            LazyColumn(Modifier.heightIn(max = 480.dp).weight(1f, fill = false)) {
                for ((_, labels, state) in excluded) {
                    item { SheetTitle(R.string.files_exclude_by_type) }
                    items(labels.size) { index ->
                        val label = labels[index]
                        val onChecked = TextItemLambda(state, context, label, labels)
                        CheckRow(label, label in state.value) { onChecked.invoke(!state.value.contains(label)) }
                    }
                }
                if (category == FileCategory.BIG_FILES) {
                    item { SheetTitle(R.string.files_big_file_size) }
                    items(bigSizeLabels.size) { index -> SelectableItemContent(bigSizeLabels, palette, bigFileSize, 1)(this, index) }
                    item { SheetTitle(R.string.files_big_file_types) }
                    items(bigTypeLabels.size) { index ->
                        CheckRow(bigTypeLabels[index], bigFileTypes[index] in bigTypes.value) { toggleBigFileType(bigTypes, context, bigFileTypes[index]) }
                    }
                } else {
                    item { SheetTitle(R.string.files_exclude_by_size) }
                    items(sizeLabels.size) { index -> SelectableItemContent(sizeLabels, palette, excludeSize, 0)(this, index) }
                }
                item { SheetTitle(R.string.files_group_by) }
                items(groupLabels.size) { index -> SelectableItemContent(groupLabels, palette, groupBy, 2)(this, index) }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.files_cancel)) }
                TextButton(onClick = {
                    val editor = AppPreferences.ensurePreferences(context)!!.edit()
                    for ((key, _, state) in excluded) editor.putString(key, AppPreferences.serializeList(state.value))
                    if (category == FileCategory.BIG_FILES) editor.putString("BigFilesFilterByType", AppPreferences.serializeList(bigTypes.value))
                    editor.apply()
                    if (category == FileCategory.BIG_FILES) FileSizeIndexSaver(context, bigFileSize, {}, 1).invoke()
                    else FileSizeIndexSaver(context, excludeSize, {}, 0).invoke()
                    SavePreferenceAction(context, groupBy, {}, 1).invoke()
                    visible.value = false
                    onSaved()
                }) { Text(stringResource(R.string.files_apply)) }
            }
        }
    }

    @Composable
    private fun SheetTitle(label: Int) {
        Text(stringResource(label), Modifier.padding(top = 12.dp, bottom = 4.dp))
    }

    /** A label with a check box; a tap anywhere on the row runs onToggle. */
    @Composable
    private fun CheckRow(label: String, checked: Boolean, onToggle: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.padding(8.dp))
            Text(label)
        }
    }

    @Composable
    private fun GroupHeader(title: String) {
        Text(title, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
    }

    /**
     * The preview pager (MediaPagerContent pages): one page per file with its picture, name,
     * size, date and path; its selection box, Open with (OpenWithAction → FileOpenAction) and
     * Copy path (CopyPathAction) act on the page shown.
     */
    @Composable
    private fun PreviewPager(files: List<FileItem>, start: Int, viewModel: FileSelectionViewModel, onClose: () -> Unit) {
        val context = LocalContext.current
        val pagerState = rememberPagerState(initialPage = start) { files.size }
        Column(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.9f)).clickable(enabled = false) {}) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onClose) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.files_close_preview), tint = Color.White)
                }
                Text(files.getOrNull(pagerState.currentPage)?.title.orEmpty(), color = Color.White)
            }
            HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                val item = files[page]
                Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    FilePicture(item, Modifier.weight(1f).fillMaxWidth())
                    Text(Formatter.formatShortFileSize(context, item.size) + " · " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.date), color = Color.White)
                    Text(item.path, color = Color.White)
                }
            }
            val current = files.getOrNull(pagerState.currentPage)
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                if (current != null) {
                    Row(Modifier.clickable { ToggleLambda(current, viewModel, 0).invoke() }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = current.isSelect.value, onCheckedChange = null, modifier = Modifier.padding(8.dp))
                        Text(stringResource(R.string.files_select), color = Color.White)
                    }
                }
                TextButton(onClick = { OpenWithAction(FileOpenAction(context, 1) as kotlin.jvm.functions.Function1<Any?, Any?>, files, pagerState, 0).invoke() }) { Text(stringResource(R.string.open_with)) }
                TextButton(onClick = { CopyPathAction(context, files, pagerState, 0).invoke() }) { Text(stringResource(R.string.files_copy_path)) }
            }
        }
    }

    /** A picture of the file: its thumbnail for images and videos, else its type's name. */
    @Composable
    private fun FilePicture(item: FileItem, modifier: Modifier) {
        if (item.type == FileType.IMAGE || item.type == FileType.VIDEO) {
            AsyncImage(model = File(item.path), contentDescription = null, contentScale = ContentScale.Crop, modifier = modifier.background(Color.DarkGray))
        } else {
            Box(modifier.background(Color.DarkGray), contentAlignment = Alignment.Center) {
                Text(item.title.substringAfterLast('.', item.type.name).uppercase(), color = Color.White)
            }
        }
    }

    /** A card over a dimmed screen; a tap outside it sets visible to false. */
    @Composable
    private fun Overlay(visible: MutableState<Boolean>, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable { visible.value = false },
            contentAlignment = Alignment.Center
        ) {
            Card(Modifier.padding(24.dp).clickable(enabled = false) {}) {
                Column(Modifier.padding(16.dp)) { content() }
            }
        }
    }

    /** One file in the grid: its picture, name and size, checked while selected; a tap previews, a long press selects. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun FileGridCell(item: FileItem, viewModel: FileSelectionViewModel, onPreview: (FileItem) -> Unit) {
        val context = LocalContext.current
        Card(
            Modifier.padding(4.dp).combinedClickable(onClick = { onPreview(item) }, onLongClick = { ToggleLambda(item, viewModel, 0).invoke() })
        ) {
            Box {
                FilePicture(item, Modifier.fillMaxWidth().aspectRatio(1f))
                Checkbox(checked = item.isSelect.value, onCheckedChange = null, modifier = Modifier.align(Alignment.TopEnd).size(40.dp))
            }
            Text(item.title, Modifier.padding(horizontal = 6.dp), maxLines = 1)
            Text(Formatter.formatShortFileSize(context, item.size), Modifier.padding(horizontal = 6.dp, vertical = 2.dp))
        }
    }

    /** One file: its selection box, name, size and date; a tap toggles its selection, a long press previews. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun FileItemRow(item: FileItem, viewModel: FileSelectionViewModel, onPreview: (FileItem) -> Unit) {
        val context = LocalContext.current
        Row(
            Modifier.fillMaxWidth().combinedClickable(onClick = { ToggleLambda(item, viewModel, 0).invoke() }, onLongClick = { onPreview(item) }).padding(horizontal = 8.dp),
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
