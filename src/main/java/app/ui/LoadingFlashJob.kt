/*
 * Turns sorting on for one second, then off, and scrolls back to the first item: the grid when
 * toggleState is true, otherwise the list. It must run inside a coroutine.
 */
package app.ui

import app.storage2.FileSelectionViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

suspend fun LoadingFlashJob(
    loader: FileSelectionViewModel,
    toggleState: MutableState<Boolean>,
    refresher: LazyGridState,
    updater: LazyListState
) {
    loader.setSortingEnabled(true)
    kotlinx.coroutines.delay(1000)
    loader.setSortingEnabled(false)
    
    if (toggleState.value) {
        refresher.scrollToItem(0, 0)
    } else {
        updater.scrollToItem(0)
    }
    
}
