/*
 * Keeps the selection, sorting and loading state for file lists as StateFlows and Compose snapshot
 * state. loadFiles and scanFiles cancel any running loadJob and clear the lists with resetState.
 * They then start a ScanCoordinator or CacheSizeLoader on Dispatchers.IO and hand it this instance
 * to fill the flows. The toggle and bulk-select methods keep each selected list in step with its
 * byte total. The sort methods reorder the flat lists and the item lists inside groups according
 * to the SortType ordinal. selectGroup updates the group and all-selected flags and then refreshes
 * the size, count and canSelectItems through updateSelectionSummary.
 */
package app.storage2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.prefs.CacheType
import app.prefs.FileCategory
import app.prefs.SortType
import app.storage.CacheCleaner as CheckBoxClearManager
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage.model.MainClass
import app.storage.model.TempFileItem
import app.storage.model.TempFileItemsGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FileSelectionViewModel : ViewModel() {
    /**
     * These values live on the class, not on one ViewModel, so they are shared by every instance
     * and outlive any single one.
     */
    companion object {
        var instance: FileSelectionViewModel? = null

        val isLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

        val countState = mutableLongStateOf(0L)
    }

    val eventChannel = CheckBoxClearManager(0)

    private val _groupItems = MutableStateFlow<List<FileItemsGroup>>(emptyList())
    val groupItems: MutableStateFlow<List<FileItemsGroup>> = _groupItems


    /**
     * Only the latest load is kept here, so only that load can be cancelled by a new load or by
     * onCleared.
     */
    var loadJob: Job? = null

    private val _allFileItems = MutableStateFlow<List<FileItem>>(emptyList()); val allFileItems: MutableStateFlow<List<FileItem>> = _allFileItems

    private val _selectedFileItems = MutableStateFlow<List<FileItem>>(emptyList()); val selectedFileItems: StateFlow<List<FileItem>> = _selectedFileItems.asStateFlow()

    private val _selectedSize = MutableStateFlow(0L); val selectedSize: MutableStateFlow<Long> = _selectedSize

    private val _selectedCount = MutableStateFlow(0); val selectedCount: MutableStateFlow<Int> = _selectedCount

    val sorting = MutableStateFlow(true); val isSorting: StateFlow<Boolean> = sorting.asStateFlow()

    private val _isAllSelected = MutableStateFlow(false); val isAllSelectedFlow: StateFlow<Boolean> = _isAllSelected.asStateFlow()

    init {
        mutableStateOf(false)
        mutableStateOf(false)
    }

    private val _pendingItem = MutableStateFlow<Pair<FileItem, Boolean>?>(null); val pendingItem: StateFlow<Pair<FileItem, Boolean>?> = _pendingItem.asStateFlow()
    private val _pendingItemState = MutableStateFlow<Pair<MutableState<Boolean>, Boolean>?>(null)
    val pendingItemState: StateFlow<Pair<MutableState<Boolean>, Boolean>?> = _pendingItemState.asStateFlow()

    val mutexScope = CheckBoxClearManager(1)

    private val _rootItems = MutableStateFlow<List<TempFileItem>>(emptyList()); val rootItems: MutableStateFlow<List<TempFileItem>> = _rootItems
    private val _rootGroups =
        MutableStateFlow<List<TempFileItemsGroup>>(emptyList())
    val rootGroups: MutableStateFlow<List<TempFileItemsGroup>> = _rootGroups

    private val _tempFileItems = MutableStateFlow<List<TempFileItem>>(emptyList()); val tempFileItems: MutableStateFlow<List<TempFileItem>> = _tempFileItems

    private val _tempSize = MutableStateFlow(0L); val tempSize: MutableStateFlow<Long> = _tempSize

    /**
     * groupsView refers to this same list rather than a copy, so selectGroup and sortItems change
     * what both names show.
     */
    val selectedGroups = mutableStateListOf<MainClass>()
    val groupsView: SnapshotStateList<MainClass> = selectedGroups
    /**
     * Starts with one default MainClass rather than empty.
     */
    val sortedGroups = mutableStateListOf(MainClass())
    val canSelectItems = MutableStateFlow(false)

    val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = errorMessage.asStateFlow()


    private val _pendingSort = MutableStateFlow<Pair<SortType, Boolean>?>(null)
    val pendingSort: StateFlow<Pair<SortType, Boolean>?> = _pendingSort.asStateFlow()

    val isAllSelected = mutableStateOf(false)

    /**
     * The scope is built fresh rather than taken from the ViewModel, so nothing stops it when the
     * ViewModel dies except the cancel calls on loadJob. resetState runs before launch so the new
     * coordinator never sees items left from the previous source.
     */
    fun loadFiles(context: Context, sourceType: FileCategory, sortByTypeOrder: Pair<SortType, Boolean>) {
        context.let {

            loadJob?.let { if (it.isActive) it.cancel() }
            resetState()

            loadJob = CoroutineScope(Dispatchers.IO).launch {
                ScanCoordinator(this@FileSelectionViewModel, context, sourceType, sortByTypeOrder).run()
            }
        }

    }

    /**
     * Follows the same cancel, reset and launch order as loadFiles, but the cache-size loader
     * fills the flows instead of the scan coordinator.
     */
    fun scanFiles(cacheType: CacheType, context: Context) {
        context.let {
            loadJob?.let { if (it.isActive) it.cancel() }
            resetState()

            loadJob = CoroutineScope(Dispatchers.IO).launch {
                CacheSizeLoader(context, this@FileSelectionViewModel, cacheType).load()
            }
        }


    }


    /**
     * This explicit cancel is required because the IO scope started in loadFiles and scanFiles is
     * not bound to the ViewModel lifecycle.
     */
    override fun onCleared() {
        loadJob?.cancel()
        super.onCleared()
    }

    /**
     * Unlike resetState, this keeps the loaded lists and clears only the selection, including each
     * item's isSelect flag in both the flat list and every group. Temp items, tempSize and
     * selectedGroups are left untouched.
     */
    fun clearSelection() {
        _selectedFileItems.value = emptyList()
        _selectedSize.value = 0L
        _selectedCount.value = 0
        isAllSelected.value = false
        _allFileItems.value.forEach { it.isSelect.value = false }
        _groupItems.value.forEach {
            it.isAllSelect.value = false
            it.items.forEach { it.isSelect.value = false }
        }
    }


    /**
     * sorting goes back to true, its starting value, and stays true until setSortingEnabled or
     * a sort clears it.
     */
    fun resetState() {
        _groupItems.value = emptyList()
        _allFileItems.value = emptyList()
        _selectedFileItems.value = emptyList()
        _selectedSize.value = 0L
        sorting.value = true
        _rootItems.value = emptyList()
        _tempFileItems.value = emptyList()
        _tempSize.value = 0L
    }

    /**
     * Membership is decided by equality, and the byte total is adjusted by this item's size rather
     * than recomputed.
     */
    fun toggleFileItem(fileItem: FileItem) {
        val selectedFileItems = _selectedFileItems.value
        if (selectedFileItems.contains(fileItem)) {
            _selectedFileItems.value = selectedFileItems.filterNot { it == fileItem }
            _selectedSize.value -= fileItem.size
        } else {
            _selectedFileItems.value = selectedFileItems.plus(fileItem)
            _selectedSize.value += fileItem.size
        }
        var count = 0
        // The count only includes selected items whose isSelect flag is already true, so the
        // caller must set that flag first. Example: three loaded items, all selected and flagged,
        // gives 3 == 3 and true. An empty list with an empty selection also gives true.
        _selectedFileItems.value.forEach { item -> if (item.isSelect.value) count++ }
        isAllSelected.value = (count == _allFileItems.value.size)
    }

    /**
     * The set removes duplicates, and the size is summed again from the whole selection.
     * isAllSelected is true when every loaded item is in the selection, which includes the case
     * where nothing is loaded. Neither isSelect flags nor selectedCount are touched.
     */
    fun setFileItemsSelected(fileItems: List<FileItem>, isSelected: Boolean) {
        val currentSelection = _selectedFileItems.value.toMutableSet()
        if (isSelected) {
            currentSelection.addAll(fileItems)
        } else {
            currentSelection.removeAll(fileItems.toSet())
        }
        _selectedFileItems.value = currentSelection.toList()
        _selectedSize.value = currentSelection.sumOf { it.size }
        isAllSelected.value = _allFileItems.value.toSet().all { currentSelection.contains(it) }
    }

    fun toggleTempFileItem(tempFileItem: TempFileItem) {
        val currentTempItems = _tempFileItems.value
        if (currentTempItems.contains(tempFileItem)) {
            _tempFileItems.value = currentTempItems.filterNot { it == tempFileItem }
            _tempSize.value -= tempFileItem.size
        } else {
            _tempFileItems.value = currentTempItems.plus(tempFileItem)
            _tempSize.value += tempFileItem.size
        }
    }

    fun setTempFileItemsSelected(fileItems: List<TempFileItem>, isSelected: Boolean) {
        if (isSelected) {
            // Only items not already present are appended. The total is then rebuilt from zero, so
            // sizes 10 and 20 give 30 no matter what tempSize held before.
            _tempFileItems.value = _tempFileItems.value.plus(fileItems.filter { !_tempFileItems.value.contains(it) })
        } else {
            _tempFileItems.value = _tempFileItems.value.filterNot { fileItems.contains(it) }
        }
        _tempSize.value = 0L
        _tempFileItems.value.forEach { _tempSize.value += it.size }
    }

    fun setSortingEnabled(isSorting: Boolean) {
        sorting.value = isSorting
    }

    /**
     * sorting is true only while the reorder runs and false once it returns. In group view with no
     * groups, nothing moves.
     */
    fun sortItems(
        sortByTypeOrder: Pair<SortType, Boolean>,
        isGroupView: Boolean,
    ) {
        sorting.value = true
        if (!isGroupView) {
            sortAllFileItems(sortByTypeOrder)
        } else if (selectedGroups.isNotEmpty()) {
            // only the first and the last sort type reorder the groups
            when (sortByTypeOrder.first.ordinal) {
                0 -> {
                    when (sortByTypeOrder.second) {
                        true -> selectedGroups.sortBy { it.group }
                        false -> selectedGroups.sortByDescending { it.group }
                    }
                }
                1, 2 -> {}
                3 -> {
                    when (sortByTypeOrder.second) {
                        true -> selectedGroups.sortWith(compareBy<MainClass> { it.list.size })
                        false -> selectedGroups.sortWith(compareByDescending<MainClass> { it.list.size })
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        sorting.value = false
    }

    /**
     * Ordinal 0 sorts by title, 1 by size, 2 by date, and 3 keeps the order. For title and date,
     * true means ascending. For size, true puts the largest first: sizes [5, 1, 9] become [9, 5,
     * 1].
     */
    fun sortAllFileItems(groupBy: Pair<SortType, Boolean>) {
        if (_allFileItems.value.isNotEmpty()) {
            when (groupBy.first.ordinal) {
                0 -> {
                    when (groupBy.second) {
                        true -> _allFileItems.value = _allFileItems.value.sortedBy { it.title }
                        // Sorting ascending and then reversing places items with equal keys in the
                        // opposite order to their input.
                        false -> _allFileItems.value = _allFileItems.value.sortedBy { it.title }.reversed()
                    }
                }
                2 -> {
                    when (groupBy.second) {
                        true -> _allFileItems.value = _allFileItems.value.sortedBy { it.date }
                        false -> _allFileItems.value = _allFileItems.value.sortedBy { it.date }.reversed()
                    }
                }
                1 -> {
                    when (groupBy.second) {
                        true -> _allFileItems.value = _allFileItems.value.sortedBy { it.size }.reversed()
                        false -> _allFileItems.value = _allFileItems.value.sortedBy { it.size }
                    }
                }
                3 -> _allFileItems.value = _allFileItems.value
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Each group's items list is replaced in place, so no new list value is set on groupItems
        // itself.
        _groupItems.value.forEach {
            if (it.items.isNotEmpty()) {
                when (groupBy.first.ordinal) {
                    0 -> {
                        when (groupBy.second) {
                            true -> it.items = it.items.sortedBy { list -> list.title }
                            false -> it.items = it.items.sortedBy { list -> list.title }.reversed()
                        }
                    }
                    2 -> {
                        when (groupBy.second) {
                            true -> it.items = it.items.sortedBy { list -> list.date }
                            false -> it.items = it.items.sortedBy { list -> list.date }.reversed()
                        }
                    }
                    1 -> {
                        when (groupBy.second) {
                            true -> it.items = it.items.sortedBy { list -> list.size }.reversed()
                            false -> it.items = it.items.sortedBy { list -> list.size }
                        }
                    }
                    3 -> it.items = it.items
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Unlike sortAllFileItems, true here means ascending size, so [5, 1, 9] becomes [1, 5, 9].
     */
    fun sortRootItems(sortByTypeOrder: Pair<SortType, Boolean>) {
        if (_rootItems.value.isNotEmpty()) {
            when (sortByTypeOrder.first.ordinal) {
                0 -> {
                    when (sortByTypeOrder.second) {
                        true -> _rootItems.value = _rootItems.value.sortedBy { it.title }
                        false -> _rootItems.value = _rootItems.value.sortedBy { it.title }.reversed()
                    }
                }
                1 -> {
                    when (sortByTypeOrder.second) {
                        true -> _rootItems.value =
                            _rootItems.value.sortedBy { it.size }
                        false -> _rootItems.value =
                            _rootItems.value.sortedBy { it.size }.reversed()
                    }
                }
                // Root items are only reordered by name or size; ordinals 2 and 3 keep the current
                // order.
                2, 3 -> _rootItems.value = _rootItems.value
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Root groups are reordered with the same rules as the flat root list, and empty groups
        // are skipped.
        _rootGroups.value.forEach {
            if (it.items.isNotEmpty()) {
                when (sortByTypeOrder.first.ordinal) {
                    0 -> {
                        when (sortByTypeOrder.second) {
                            true -> it.items = it.items.sortedBy { file -> file.title }
                            false -> it.items = it.items.sortedBy { file -> file.title }.reversed()
                        }
                    }
                    1 -> {
                        when (sortByTypeOrder.second) {
                            true -> it.items =
                                it.items.sortedBy { file -> file.size }
                            false -> it.items =
                                it.items.sortedBy { file -> file.size }.reversed()
                        }
                    }
                    2, 3 -> it.items = it.items
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * An empty list resets size, count and canSelectItems directly without flattening anything.
     */
    fun updateSelectionSummary(deleteListItemGroupBy: SnapshotStateList<MainClass>) {
        if (deleteListItemGroupBy.isEmpty()) {
            _selectedSize.value = 0L
            canSelectItems.value = false
            _selectedCount.value = 0
            return
        }
        val selectedItems = deleteListItemGroupBy.flatMap { it.list }.filter { it.selected.value }
        val totalSelectedSize = selectedItems.sumOf { it.byteSize }
        // groupingBy with eachCount collapses equal items into one key, so the count is of
        // distinct selected items while the size adds every occurrence. Example: one 100-byte item
        // selected in two groups gives a size of 200 and a count of 1.
        val selectedPathsCount = deleteListItemGroupBy.flatMap { it.list }
            .groupingBy { it }.eachCount().filter { it.key.selected.value }.values.size

        _selectedSize.value = totalSelectedSize
        canSelectItems.value = selectedPathsCount > 0
        _selectedCount.value = selectedPathsCount
    }

    fun selectGroup(
        isSelected: Boolean,
        allFileDetailsData: AllFileDetailsData,
        mainClass: MainClass,
        deleteListItemGroupBy: SnapshotStateList<MainClass>,
    ) {
        // This sets the flag on the single item passed in, not on every item in the group.
        allFileDetailsData.selected.value = (isSelected)
        // Removing and then adding moves the group to the end without creating a duplicate, and
        // the list change notifies snapshot readers.
        deleteListItemGroupBy.remove(mainClass)
        deleteListItemGroupBy.add(mainClass)

        val items = mainClass.list
        // A group with no items counts as fully selected, because all is true on an empty list.
        val values = items.all { it.selected.value }
        mainClass.getSelectedGroup().value = values

        selectedGroups.let {
            // This reads selectedGroups, not the list passed in, so the two must hold the same
            // groups for the flag to match what the caller shows. An empty selectedGroups gives
            // true.
            isAllSelected.value = it.all { group -> group.getSelectedGroup().value }
        }

        // This must run after the flags above are set, because the summary reads each item's
        // selected state.
        updateSelectionSummary(deleteListItemGroupBy)
    }
}
