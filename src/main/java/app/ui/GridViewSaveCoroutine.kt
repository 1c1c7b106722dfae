/*
 * Coroutine body that scrolls whichever list is showing back to its first item: the grid state
 * when gridView is true, otherwise the list state.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class GridViewSaveCoroutine(
    @JvmField val gridView: MutableState<Boolean>,
    @JvmField val repository: LazyGridState,
    @JvmField val settings: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read when the coroutine runs, so it sees the value set by the toggle that
        // launched it.
        if (gridView.value) {
            repository.scrollToItem(0, 0)
        } else {
            settings.scrollToItem(0)
        }
    }
}
