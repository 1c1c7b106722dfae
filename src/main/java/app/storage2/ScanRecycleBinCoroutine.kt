package app.storage2

import android.content.Context
import app.prefs.ScanConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun scanRecycleBin(
    viewModel: StorageViewModel,
    config: ScanConfig,
    context: Context,
    result: X3.h_2
) {
    try {
        val startTime = System.currentTimeMillis()
        // Everything is marked selected and the groups are cleared before the query runs.
        viewModel.selectAll.value = true
        viewModel.groups.value = emptyList()
        val collectedMediaData = viewModel.store.queryMediaFiles(context, config)
        val endTime  = System.currentTimeMillis()
        // wait until at least 2.5 s have passed since the scan started
        if (endTime < startTime + 2500) {
            // For example, a 900 ms query waits about 1600 ms more, so results appear no sooner
            // than 2.5 s after the start.
            delay(startTime + 2500 - System.currentTimeMillis())
        }
        try {
            viewModel.groups.value =collectedMediaData.c
            viewModel.items.value =collectedMediaData.d
        }
        catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        // Runs even if publishing the groups or items failed.
        viewModel.applyFilter(result)
        withContext(
            Dispatchers.Main, RecycleBinScanCoroutine(viewModel)
        )

    } catch (e: Exception) {
        // On any failure, including cancellation, RecycleBinScanCoroutine is never run.
        e.printStackTrace()
    }
}
