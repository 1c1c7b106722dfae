/*
 * Holds scan results and the user's file selection as state flows, each mutable flow paired with a
 * read-only view. startScan cancels any active job, clears all state and launches scanRecycleBin
 * on the IO dispatcher, and onCleared cancels that same job. The selection is kept as a list plus
 * a running byte total. toggleSelection changes it one item at a time and updateSelection changes
 * it in bulk. applyFilter reorders the flat items and each group's items by the chosen sort type
 * and direction.
 */
package app.storage2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.files.MediaUtils
import app.prefs.ScanConfig
import app.prefs.SortType
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StorageViewModel : ViewModel() {

    companion object {
        var instance: StorageViewModel? = null
    }

    var job: Job? = null

    val store = MediaUtils(11)

    val groups = MutableStateFlow(listOf<FileItemsGroup>())
    val groupsFlow = groups.asStateFlow()

    val items = MutableStateFlow(listOf<FileItem>())
    val itemsFlow = items.asStateFlow()

    val selected = MutableStateFlow(listOf<FileItem>())
    val selectedFlow = selected.asStateFlow()

    val selectedSize = MutableStateFlow(0L)
    val selectedSizeFlow = selectedSize.asStateFlow()

    val selectAll = MutableStateFlow(true)
    val selectAllFlow = selectAll.asStateFlow()

    val lastError = MutableStateFlow<Throwable?>(null)
    val lastErrorFlow = lastError.asStateFlow()

    val pendingAction = MutableStateFlow<Any?>(null)
    val pendingActionFlow = pendingAction.asStateFlow()

    fun startScan(context: Context, config: ScanConfig, result: Pair<SortType, Boolean>) {
        // Only an active job is cancelled. reset runs before the new launch, so collectors see
        // empty lists and select-all set to true while the new scan runs.
        job?.takeIf { it.isActive }?.cancel()
        reset()
        // The scope is created fresh on each call, so the stored job is the only handle that
        // onCleared or a later startScan can cancel.
        job = CoroutineScope(Dispatchers.IO).launch {
            scanRecycleBin(this@StorageViewModel, config, context, result)
        }
    }

    override fun onCleared() {
        job?.cancel()
        super.onCleared()
    }

    fun reset() {
        groups.value = emptyList()
        items.value = emptyList()
        selected.value = emptyList()
        selectedSize.value = 0L
        selectAll.value = true
    }

    fun toggleSelection(fileItem: FileItem) {
        // Membership uses FileItem equality. For example, with selectedSize at 500, toggling an
        // unselected 200-byte item makes it 700, and toggling it again brings it back to 500.
        val isSelected = selected.value.contains(fileItem)
        val fileItemLength = fileItem.size

        if (isSelected) {
            selected.value = selected.value.filterNot { it == fileItem }
            selectedSize.value = selectedSize.value - fileItemLength
        } else {
            selected.value = selected.value + fileItem
            selectedSize.value = selectedSize.value + fileItemLength
        }
    }

    fun updateSelection(fileItems: List<FileItem>, flag: Boolean) {
        // Working through a set collapses duplicates, so adding items that are already selected
        // changes nothing. The byte total is then recomputed from the whole set rather than
        // adjusted.
        val currentSelection = selected.value.toMutableSet()

        val updatedSelection = if (flag) {
            currentSelection.addAll(fileItems)
            currentSelection
        } else {
            currentSelection.removeAll(fileItems.toSet())
            currentSelection
        }

        val newSelection = updatedSelection.toList()
        selected.value = newSelection

        val newSelectedSize = updatedSelection.sumOf { it.size }
        selectedSize.value = newSelectedSize
    }

    fun applyFilter(result: Pair<SortType, Boolean>) {
        val sortType = result.first
        val sort = result.second

        // The flat list is sorted only when it has items, while the groups below are always
        // remapped.
        if (items.value.isNotEmpty()) {
            val s = items.value
            items.value =
                    when (sortType.ordinal) {
                        0 -> if (sort) s.sortedWith(fileItemNameComparator) else s.sortedWith(
                                fileItemNameReverseComparator
                            ).asReversed()

                        1 -> if (sort) s.sortedWith(sizeComparator) else s.sortedWith(sizeReverseComparator).asReversed()
                        2 -> if (sort) s.sortedWith(lastModifiedComparator).asReversed() else s.sortedWith(
                            lastModifiedReverseComparator
                        )

                        3 -> s
                        else -> throw NoWhenBranchMatchedException()
                    }
        }

        // Each non-empty group is sorted with the same type and direction as the flat list; the
        // sorted groups are assigned as a new list, so collectors see the new order.
        groups.value = groups.value.map { group ->
            if (group.items.isEmpty())
                // Empty groups are kept as the same instance instead of being rebuilt.
                return@map group

            // Each rebuilt group keeps its title and takes its items sorted by the same ordinal
            // and direction rules as the flat list above.
            FileItemsGroup(group.title,
                when (sortType.ordinal) {
                    0 -> if (sort) group.items.sortedWith(groupNameComparator) else group.items.sortedWith(
                        groupNameReverseComparator
                    ).asReversed()

                    1 -> if (sort) group.items.sortedWith(groupSizeComparator) else group.items.sortedWith(
                        groupSizeReverseComparator
                    ).asReversed()

                    2 -> if (sort) group.items.sortedWith(groupLastModifiedComparator).asReversed() else group.items.sortedWith(
                        groupLastModifiedReverseComparator
                    )

                    3 -> group.items
                    else -> throw NoWhenBranchMatchedException()
                })
        }
    }
}
