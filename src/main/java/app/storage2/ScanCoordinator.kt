/*
 * Runs one scan for a file category. It raises sorting, empties groupItems, calls
 * eventChannel.scan and publishes the groups and the flat file list from the result pair after a
 * fixed pause. It then sorts all files by the caller's request and runs ClearBusyJob on the Main
 * dispatcher. A non-cancellation failure anywhere still reaches ClearBusyJob through the outer
 * catch.
 */
package app.storage2

import android.content.Context
import app.prefs.FileCategory
import app.prefs.SortType
import app.storage.scan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScanCoordinator(
    private val viewModel: FileSelectionViewModel,
    private val appContext: Context,
    private val mode: FileCategory,
    private val request: Pair<SortType, Boolean>
) {

    suspend fun run() {
        try {
            viewModel.sorting.value = true
            viewModel.groupItems.value = listOf()


            val result = viewModel.eventChannel.scan(appContext, mode)

            // This fixed two-second wait is a suspension point, so a cancel that arrives during it
            // throws CancellationException into the outer catch.
            delay(2000)
            // A failure while publishing is only logged, so the sort and the ClearBusyJob call
            // below still run.
            try {
                viewModel.groupItems.value = result.first
                viewModel.allFileItems.value = result.second
            } catch (e: Exception) {
                e.printStackTrace()
            }

            viewModel.sortAllFileItems(request)

            withContext(Dispatchers.Main, ClearBusyJob(viewModel, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            // A cancelled scan leaves the flag to the newer scan that cancelled it.
            if (e !is CancellationException) {
                withContext(Dispatchers.Main, ClearBusyJob(viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
