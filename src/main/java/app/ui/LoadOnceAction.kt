/*
 * Starts a background file scan unless a load is already flagged, first cancelling any earlier
 * scan job and pending work.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadOnceAction(
    private val loading: MutableState<Boolean>,
    private val controller: FileSelectionViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        if (!loading.value) {
            controller.loadJob?.takeIf { it.isActive }?.cancel()
            controller.cancelWork()
            controller.loadJob = CoroutineScope(Dispatchers.IO).launch {
                controller.scanFiles(context)
            }
            // Set right after launch returns, not when the scan ends, so repeat calls are ignored
            // while the flag stays true.
            loading.value = true
        }
    }
}
