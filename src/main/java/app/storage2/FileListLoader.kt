/*
 * Fills the selection view model's group list, either from groups already held in selectedGroups
 * or by loading them through eventChannel.loadItems. On both paths it then recomputes the
 * select-all state, the selection summary, a COUNT sort and the byte total of duplicate copies.
 * The sorting flag is raised first and is lowered here only when an exception is caught. Otherwise
 * the method ends by running ClearBusyJob (cached path) or ClearPendingJob (loaded path) on the
 * Main dispatcher.
 */
package app.storage2

import android.content.Context
import app.prefs.SortType
import app.storage.loadItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileListLoader(private val viewModel: FileSelectionViewModel,private val appContext: Context) {
    suspend fun load() {
        try {
            viewModel.sorting.value = true

            val itemList = viewModel.selectedGroups

            if(itemList.isNotEmpty()) {
                viewModel.sortedGroups.clear()
                viewModel.sortedGroups.addAll(itemList)
                // This is true only when every cached group reports its selected state as true.
                viewModel.isAllSelected.value = itemList.size == itemList.count { it.getSelectedGroup().value }
                viewModel.updateSelectionSummary(viewModel.sortedGroups)
                // Both paths sort with the same request: COUNT with the flag false.
                viewModel.sortAllFileItems(Pair(SortType.COUNT,false))
                // The size of the copies after the first file of each group, in bytes.
                FileSelectionViewModel.countState.longValue = itemList.sumOf { group -> group.list.drop(1).sumOf { it.byteSize } }
                withContext(Dispatchers.Main, ClearBusyJob(viewModel, null) as suspend CoroutineScope.() -> Unit)
                return
            }

            val list = viewModel.eventChannel.loadItems(appContext)
            viewModel.sortedGroups.clear()
            viewModel.sortedGroups.addAll(list)
            // itemList is the same collection as viewModel.selectedGroups, so refilling it caches
            // the loaded groups. The next load then takes the early-return branch above.
            itemList.clear()
            itemList.addAll(list)
            // With zero loaded groups this compares 0 with 0, so isAllSelected becomes true.
            viewModel.isAllSelected.value = list.size == list.count { it.getSelectedGroup().value }
            viewModel.updateSelectionSummary(viewModel.sortedGroups)
            viewModel.sortAllFileItems(Pair(SortType.COUNT,false))
            // The size of the copies after the first file of each group, in bytes.
            FileSelectionViewModel.countState.longValue = list.sumOf { group -> group.list.drop(1).sumOf { it.byteSize } }

            withContext(Dispatchers.Main, ClearPendingJob(viewModel, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.sorting.value = false
        }
    }
}
