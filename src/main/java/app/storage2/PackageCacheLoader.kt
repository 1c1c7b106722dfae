/*
 * Refreshes the cache size of one package in an app list and republishes the list to the view
 * model. The package name comes from the target item's path, and its stats are queried on the
 * volume holding this app's files directory, for the package's own user. The target entry is
 * rebuilt with the new cache bytes, other entries stay as they are, and the sorting flag is set at
 * the start and cleared on Main at the end or on any failure.
 */
package app.storage2

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.UserHandle
import android.os.storage.StorageManager
import app.storage.model.TempFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PackageCacheLoader (private val viewModel: FileSelectionViewModel,private val packages: List<TempFileItem>,private val context: Context,private val target: TempFileItem) {
    suspend fun load() {
        try {
            val targetPackage = target.path
            val startTime = System.currentTimeMillis()
            viewModel.sorting.value = true
            val list = ArrayList(packages)
            val pm = context.packageManager
            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager = context.getSystemService("storage") as StorageManager
            val uuid = storageManager.getUuidForPath(context.filesDir)
            val applicationInfo = pm.getApplicationInfo(targetPackage, 0)
            val stats = storageStatsManager.queryStatsForPackage(
                uuid,
                applicationInfo.packageName,
                UserHandle.getUserHandleForUid(applicationInfo.uid)
            )
            // replace the target entry with one carrying its current cache size
            val allItems = list.map {
                // Matching uses equals, so every entry equal to the target is replaced and keeps
                // its selection state; with no match the list is emitted unchanged.
                if (it == target) {
                    TempFileItem(
                        target.type,
                        target.title,
                        targetPackage,
                        stats.cacheBytes,
                        it.isSelect
                    )
                } else {
                    it
                }
            }


            // keep the loading state visible for at least 500 ms
            delay(startTime + 500 - System.currentTimeMillis())
            viewModel.tempFileItems.emit(allItems)
            viewModel.rootItems.emit(allItems)
            withContext(Dispatchers.Main) {
                viewModel.sorting.value = false
            }

        } catch (e: Exception) {
            // A package that is no longer installed makes getApplicationInfo throw, which ends
            // here and leaves the published lists untouched.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                viewModel.sorting.value = false
            }
        }
    }
}
