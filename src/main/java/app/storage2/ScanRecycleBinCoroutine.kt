package app.storage2

import android.content.Context
import app.files.MediaUtils
import app.prefs.ScanConfig
import app.prefs.SortType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun scanRecycleBin(
    viewModel: StorageViewModel,
    config: ScanConfig,
    context: Context,
    result: Pair<SortType, Boolean>
) {
    try {
        val startTime = System.currentTimeMillis()
        // Everything is marked selected and the groups are cleared before the query runs.
        viewModel.selectAll.value = true
        viewModel.groups.value = emptyList()
        val collectedMediaData = MediaUtils.queryMediaFiles(context, config)
        val endTime  = System.currentTimeMillis()
        // wait until at least 2.5 s have passed since the scan started
        if (endTime < startTime + 2500) {
            // For example, a 900 ms query waits about 1600 ms more, so results appear no sooner
            // than 2.5 s after the start.
            delay(startTime + 2500 - System.currentTimeMillis())
        }
        try {
            viewModel.groups.value =collectedMediaData.first
            viewModel.items.value =collectedMediaData.second
        }
        catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        // Runs even if publishing the groups or items failed.
        viewModel.applyFilter(result)
        withContext(
            Dispatchers.Main, ResetKeyJob(viewModel, null) as suspend CoroutineScope.() -> Unit
        )

    } catch (e: Exception) {
        // On any failure but cancellation, ResetKeyJob still runs. A cancelled scan leaves the
        // flag to the newer scan that cancelled it.
        e.printStackTrace()
        if (e !is CancellationException) {
            withContext(
                Dispatchers.Main, ResetKeyJob(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
