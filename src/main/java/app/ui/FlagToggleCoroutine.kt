/*
 * Sets the view model's selectAll flag to true for one second and then back to false. It then
 * scrolls to the very top of whichever list is in use: the grid when flagState is true, otherwise
 * the linear list.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.storage2.StorageViewModel
import kotlinx.coroutines.delay

class FlagToggleCoroutine(
    private val repository: StorageViewModel,
    private val flagState: MutableState<Boolean>,
    private val dataSource: LazyGridState,
    private val listState: LazyListState
) {
    suspend fun invoke() {
        val flow = repository.selectAll
        flow.value = true
        delay(1000L)
        flow.value = false
        val index = 0
        val offset = 0
        if (flagState.value) {
            dataSource.scrollToItem(index, offset)
        } else {
            listState.scrollToItem(index, offset)
        }
    }
}
