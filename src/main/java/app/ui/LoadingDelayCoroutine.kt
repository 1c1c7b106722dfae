package app.ui

import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadingDelayCoroutine(
    private val controller: FileSelectionViewModel,
    private val worker: G.B_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.setSortingEnabled(true)
        // Cancellation during this one-second delay skips both the reset and worker.f().
        delay(1000L)
        controller.setSortingEnabled(false)
        worker.f()
    }
}
