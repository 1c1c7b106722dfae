package app.ui

import androidx.compose.foundation.lazy.LazyListState
import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine SortTypeCallback launches after `sortItems` has re-sorted the groups (kind 0):
 * the list goes back to its first entry, so the new order is seen from its start, as
 * GridViewScrollCoroutine does after a grid/list switch. completion is the compiled form's
 * continuation slot.
 */
class SortScrollCoroutine(
    @JvmField val viewModel: FileSelectionViewModel,
    @JvmField val listState: LazyListState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0)
    }
}
