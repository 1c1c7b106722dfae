package app.ui

import androidx.compose.foundation.lazy.LazyListState as AnimationSpecProvider
import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.delay

// Turns the flag on for one second, then runs the worker's animation
class BlinkToggleContinuation(val flag: FileSelectionViewModel, val worker: AnimationSpecProvider) {
  suspend fun run() {
    flag.setSortingEnabled(true)
    delay(1000L)
    flag.setSortingEnabled(false)
    // Runs only after the flag has been switched back off.
    worker.animateScrollToItem(0)
  }
}
