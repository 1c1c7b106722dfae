/*
 * Loads the temp-file list for one cache type into the view model, publishes its total size and
 * items, then sorts them by the saved sort preferences. The view model's sorting flag brackets the
 * work: it is set true on entry and cleared on Main when done, or on any failure except
 * cancellation. Only OTHER_CACHE also yields root groups, which are written before the items.
 */
package app.storage2

import android.content.Context
import app.prefs.AppPreferences
import app.prefs.CacheType
import app.storage.getTempFiles
import app.storage.scanAppCache
import app.storage.scanOtherCache
import app.storage.model.TempFileItem
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CacheSizeLoader (
    private val context: Context,
    private val viewModel: FileSelectionViewModel,
    private val cacheType: CacheType
) {
    suspend fun load() {
        try {
            val startTime = System.currentTimeMillis()
            var size: Long
            viewModel.sorting.value = true
            viewModel.rootGroups.value = emptyList()
            // first: cache items, second: root groups
            val scopedResult = if (cacheType == CacheType.OTHER_CACHE) {
                viewModel.mutexScope.scanOtherCache(context)
            } else Triple(emptyList(), emptyList(), 0L)
            val items: List<TempFileItem> = when (cacheType) {
                CacheType.THUMBNAIL -> {
                    viewModel.mutexScope.getTempFiles()
                }

                CacheType.APPS_CACHE -> {
                    viewModel.mutexScope.scanAppCache(context)
                }

                CacheType.OTHER_CACHE -> {
                    scopedResult.first
                }

                CacheType.DEFAULT -> emptyList()
            }

            // DEFAULT yields an empty list, so the size is 0; items of 10, 20 and 30 bytes give
            // 60.
            size = items.sumOf {
                it.size
            }

            if (cacheType == CacheType.OTHER_CACHE) {
                viewModel.rootGroups.value = scopedResult.second
            }
            // keep the loading state visible for at least 500 ms
            delay(startTime + 500 - System.currentTimeMillis())
            viewModel.tempSize.value = size
            viewModel.tempFileItems.value = items
            viewModel.rootItems.value = items
            val mediaResult = Pair(
                AppPreferences.getSortByType(context),
                AppPreferences.getSortByTypeIsAscendingCache(context)
            )
            // The pair holds the saved sort type and whether the order is ascending.
            viewModel.sortRootItems(mediaResult)
            withContext(Dispatchers.Main) {
                viewModel.sorting.value = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A cancelled load leaves the flag to the newer load that cancelled it.
            if (e !is CancellationException) {
                withContext(Dispatchers.Main) {
                    viewModel.sorting.value = false
                }
            }
        }
    }

}
