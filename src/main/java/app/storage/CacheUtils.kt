/*
 * Gathers file lists from external storage and size figures for installed apps. Both collectors
 * walk the storage on Dispatchers.IO and turn each File found into a TempFileItem tagged
 * OTHER_CACHE. getAppSize chooses between a storage-stats query and a manual sum of install paths
 * by API level.
 */
package app.storage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Environment
import android.os.UserHandle
import android.os.storage.StorageManager
import app.prefs.CacheType
import app.storage.model.TempFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue

val junkSuffixes = setOf(".cache", ".log", ".tmp")

/**
 * The scan runs on IO, but name, path and length() are read in the map after withContext returns,
 * so they run on the caller's dispatcher.
 */
suspend fun collectCacheFiles(): List<TempFileItem> {
    val root = Environment.getExternalStorageDirectory()
    return withContext(Dispatchers.IO) { FileScanner(root).scan() }.map {
        TempFileItem(CacheType.OTHER_CACHE, it.name, it.absolutePath, it.length())
    }
}

suspend fun collectOtherFiles(): List<TempFileItem> {
    val root = Environment.getExternalStorageDirectory()
    return withContext(Dispatchers.IO) {
        // Both queues are concurrent because several workers share them: queue starts with only
        // root, and results collects what the walk finds.
        val results = ConcurrentLinkedQueue<File>()
        val queue = ConcurrentLinkedQueue<File>().apply { add(root) }
        // The directory walk runs on at most four parallel workers
        val dispatcher = Dispatchers.IO.limitedParallelism(4)
        // coroutineScope returns only after every child coroutine started inside it has finished,
        // so results is complete before it is copied.
        coroutineScope { walkDirectories(queue, dispatcher, results) }
        results.toList()
    }.map { TempFileItem(CacheType.OTHER_CACHE, it.name, it.absolutePath, it.length()) }
}

/**
 * Returns the app's total bytes, or 0 when the stats query on API O and above throws IOException.
 */
fun getAppSize(context: Context, pInfo: ResolveInfo): Long {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val ssm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val statsManager =
            (context.getSystemService(Context.STORAGE_STATS_SERVICE)) as StorageStatsManager
        try {
            val uuid = ssm.getUuidForPath(File(pInfo.activityInfo.applicationInfo.sourceDir).canonicalFile)
            val storageStats = statsManager.queryStatsForPackage(
                uuid, pInfo.activityInfo.packageName,
                UserHandle.getUserHandleForUid(pInfo.activityInfo.applicationInfo.uid)
            )
            return storageStats.appBytes + storageStats.dataBytes
        } catch (e: IOException) {
            e.printStackTrace()
        }
    } else {
        // Before O the size is summed by hand: for example, a 10 MB APK, 5 MB of data, 2 MB of
        // native libs and two 1 MB splits give 19 MB.
        val srcApkSize: Long = StorageUtils.computeSize(pInfo.activityInfo.applicationInfo.sourceDir, false)
        val pkgDataSize: Long = StorageUtils.computeSize(pInfo.activityInfo.applicationInfo.dataDir, false)
        val extLibdataSize: Long = StorageUtils.computeSize(pInfo.activityInfo.applicationInfo.nativeLibraryDir, false)
        var splitsSize: Long = 0
        val splitSrcApkSize = pInfo.activityInfo.applicationInfo.splitSourceDirs
        // splitSourceDirs is null for apps without splits, and those apps add nothing here.
        if (splitSrcApkSize != null) {
            for (element in splitSrcApkSize) {
                splitsSize += StorageUtils.computeSize(element, false)
            }
        }
        return srcApkSize + pkgDataSize + extLibdataSize + splitsSize
    }
    return 0
}

fun hasLauncherActivity(pm: PackageManager, packageName: String): Boolean {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    intent.`package` = packageName
    // True when at least one MAIN/LAUNCHER activity resolves inside packageName.
    val list = pm.queryIntentActivities(intent, 0)
    return list.isNotEmpty()
}
