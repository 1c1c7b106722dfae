package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine GridViewToggleAction launches for its kinds other than 0: after the grid/list
 * toggle, the layout now shown (grid when gridView is true, else list) goes back to its first
 * item, as GridViewSaveCoroutine does. completion is the compiled form's continuation slot.
 */
class GridViewScrollCoroutine(
    @JvmField val gridView: MutableState<Boolean>,
    @JvmField val repository: LazyGridState,
    @JvmField val settings: LazyListState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (gridView.value) {
            repository.scrollToItem(0, 0)
        } else {
            settings.scrollToItem(0)
        }
    }
}
