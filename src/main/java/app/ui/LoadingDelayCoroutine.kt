package app.ui

import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadingDelayCoroutine(
    private val controller: FileSelectionViewModel,
    private val worker: androidx.compose.foundation.lazy.LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.setSortingEnabled(true)
        // Cancellation during this one-second delay skips both the reset and the scroll to the top.
        delay(1000L)
        controller.setSortingEnabled(false)
        worker.scrollToItem(0)
    }
}
