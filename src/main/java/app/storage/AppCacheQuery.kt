/*
 * Lists launcher apps whose cache, as reported by StorageStatsManager, is above zero, and returns
 * them as app-cache items with the sum of their sizes. On API levels below O the query step is
 * skipped, so the result is an empty list and 0. Each package is looked up and queried on its own.
 * A failure for one package is printed, that package is left out, and the loop goes on.
 */
package app.storage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.UserHandle
import android.os.storage.StorageManager
import app.prefs.CacheType
import app.storage.model.TempFileItem
import java.io.IOException

class AppCacheQuery(
    private val context: Context,
    private val collector: CacheCleaner
) {
    
    suspend fun query(): Pair<List<TempFileItem>, Long> {
        val pm = context.packageManager
        val junkCaches = mutableListOf<TempFileItem>()
        var totalCacheSize: Long

        // StorageStatsManager and queryStatsForPackage exist only from API 26 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val statsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val intent = Intent(Intent.ACTION_MAIN, null).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            val appInfos = pm.queryIntentActivities(intent, 0)
            val uuid = storageManager.getUuidForPath(context.filesDir)
            val appInfoList = appInfos
                .asSequence()
                .filter { hasLauncherActivity(pm, it.activityInfo.packageName) }
                .filter { it.activityInfo.packageName != "org.chromium.webview_shell" }
                .filter { it.activityInfo.packageName != "com.android.settings" }
                .toList()
            // toSet removes only equal ResolveInfo objects, so a package with two launcher
            // activities is still queried and added twice; the dedupe below drops the extra entry.
            for (info in appInfoList.toSet()) {
                try {
                    val appInfo = pm.getApplicationInfo(info.activityInfo.packageName, 0)
                    val userHandle = UserHandle.getUserHandleForUid(appInfo.uid)
                    val storageStats = statsManager.queryStatsForPackage(uuid, info.activityInfo.packageName, userHandle)
                    val cacheBytes = storageStats.cacheBytes

                    if (cacheBytes > 0) {
                        junkCaches += TempFileItem(
                            type = CacheType.APPS_CACHE,
                            title = pm.getApplicationLabel(appInfo).toString(),
                            path = info.activityInfo.packageName,
                            size = cacheBytes
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        
        // Keeps the last entry for each package path
        val latestCaches = junkCaches
            .reversed()
            .distinctBy { it.path }
            .reversed()
        // The total is taken after the dedupe, so a package that appeared twice with 4096 bytes
        // adds 4096, not 8192.
        totalCacheSize = latestCaches.sumOf { it.size }
            
        return latestCaches.toList() to totalCacheSize
    }
}
