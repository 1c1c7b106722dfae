package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.storage2.FileSelectionViewModel

class SortTypeCallback(
    val viewModel: FileSelectionViewModel,
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val listState: G.B_2,
    val kind: Int
) : (X3.h_2) -> Unit {

    /**
     * Sorting is requested before the scroll coroutine is launched. Loading is cleared right after
     * launch, without waiting for the scroll.
     */
    override fun invoke(sortTypeOrder: X3.h_2) {
        when (kind) {
            0 -> {
                viewModel.sortItems(sortTypeOrder, true)
                scope.launch(block = SortScrollCoroutine(viewModel, listState, null))
                loadingState.value = false
            }
            else -> {
                viewModel.sortRootItems(sortTypeOrder)
                scope.launch(block = RootSortScrollCoroutine(viewModel, listState, null))
                loadingState.value = false
            }
        }

    }
}
