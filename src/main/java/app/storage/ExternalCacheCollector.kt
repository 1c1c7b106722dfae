/*
 * Finds folders under Android/data and Android/obb whose names match no installed package. It then
 * sizes each with SizeAggregator and returns one other-cache item per folder, plus the total. The
 * candidate list is built first on the calling coroutine, and only the sizing runs in parallel.
 */
package app.storage

import android.content.Context
import android.os.Environment
import app.storage.model.TempFileItem
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ExternalCacheCollector(
    private val collector: CacheCleaner,
    private val context: Context
) {
    
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collect(): Pair<ArrayList<TempFileItem>, Long> {
        val cachedFolders = ArrayList<File>()
        val items = ArrayList<TempFileItem>()
        val externalDirs = arrayOf(
            File(Environment.getExternalStorageDirectory(), "Android/data"),
            File(Environment.getExternalStorageDirectory(), "Android/obb"),
        )
        val installedPackages = context.packageManager.getInstalledPackages(0)
            .map { it.packageName }.toHashSet()
        for (dir in externalDirs) {
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles()?.forEach { sub ->
                    if (sub.isDirectory && !installedPackages.contains(sub.name)) {
                        cachedFolders += sub
                    }
                }
            }
        }
        // At most four folders are sized at once.
        val dispatcher = Dispatchers.IO.limitedParallelism(4)
        // This is a mutable box that the aggregator adds each folder's size to, and its element is
        // read only after aggregate has returned.
        val total = Ref.LongRef()
        val aggregator = SizeAggregator(cachedFolders, dispatcher, collector, items, total)
        aggregator.aggregate()
        return Pair<ArrayList<TempFileItem>, Long>(items, total.element)
    }
}
