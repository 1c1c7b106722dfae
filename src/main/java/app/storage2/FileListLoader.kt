package app.storage2

import android.content.Context
import androidx.datastore.preferences.protobuf.j0_2
import app.prefs.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileListLoader(private val viewModel: FileSelectionViewModel,private val appContext: Context) {
    suspend fun load() {
        try {
            viewModel.sorting.value = true

            val itemList = viewModel.selectedGroups

            // Groups already held are reused without reloading. The loader runs only when none are
            // held.
            if(itemList.isNotEmpty()) {
                viewModel.tempFileItems.clear()
                viewModel.tempFileItems.addAll(itemList)
                viewModel.isAllSelected.value = itemList.size == itemList.count { it.selected.value }
                viewModel.updateSelectionSummary(viewModel.tempFileItems)
                viewModel.sortAllFileItems(Pair(SortType.COUNT,false))
                FileSelectionViewModel.countState.setItems(j0_2.V(itemList))
                withContext(Dispatchers.Main, ClickLambda(viewModel))
                return
            }

            val list = viewModel.cacheCleaner.loadItems(appContext)
            viewModel.tempFileItems.clear()
            viewModel.tempFileItems.addAll(list)
            // Filling selectedGroups here makes the next load take the reuse branch when the list
            // is non-empty.
            itemList.clear()
            itemList.addAll(list)
            // This is also true for an empty list, since both counts are zero.
            viewModel.isAllSelected.value = list.size == list.count { it.selected.value }
            viewModel.updateSelectionSummary(viewModel.tempFileItems)
            viewModel.sortAllFileItems(Pair(SortType.COUNT,false))

            withContext(Dispatchers.Main, ResetRunnable(viewModel))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
