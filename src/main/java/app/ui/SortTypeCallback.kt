/*
 * Applies a sort given as a SortType and a flag, then launches a scroll coroutine and clears the
 * loading flag. Kind 0 sorts the view model's items and uses SortScrollCoroutine; any other kind
 * sorts the root items and uses RootSortScrollCoroutine.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.prefs.SortType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.storage2.FileSelectionViewModel

class SortTypeCallback(
    val viewModel: FileSelectionViewModel,
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val listState: LazyListState,
    val kind: Int
) : (Pair<SortType, Boolean>) -> Unit {

    override fun invoke(sortTypeOrder: Pair<SortType, Boolean>) {
        when (kind) {
            0 -> {
                viewModel.sortItems(sortTypeOrder, true)
                scope.launch(block = SortScrollCoroutine(viewModel, listState, null))
                // This runs right after launch returns, so loading is cleared without waiting for
                // the scroll coroutine to run.
                loadingState.value = false
            }
            else -> {
                viewModel.sortRootItems(sortTypeOrder)
                // Unlike kind 0, no second argument is passed to the sort here.
                scope.launch(block = RootSortScrollCoroutine(viewModel, listState, null))
                loadingState.value = false
            }
        }

    }
}
