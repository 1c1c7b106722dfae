/*
 * Sums per-app storage figures for each distinct package that shows a launcher activity. It
 * queries every package concurrently in the caller's scope and returns the summed Long. Below
 * Android O it returns 0 without querying anything.
 */
package app.storage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.storage.StorageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// ── Launchable app storage sizer ───────────────────────────────────────────
class AppStorageSizer(
    private val context: Context,
) {

    suspend fun sizeAll(batchJobs: CoroutineScope): Long {
        val pm = context.packageManager
        // StorageStatsManager exists only from API 26, so older devices report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return 0L

        val storageStats = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // One package may own several launcher activities, and distinctBy keeps the first per
        // package so each app is counted once.
        val userApps = pm.queryIntentActivities(launcherIntent, 0)
            .filter { hasLauncherActivity(pm, it.activityInfo.packageName) }
            .filterNot {
                it.activityInfo.packageName == "org.chromium.webview_shell" ||
                        it.activityInfo.packageName == "com.android.settings"
            }
            .toList()
            .distinctBy { it.activityInfo.packageName }

        // This is the volume holding the app's own files dir, and every per-app query uses it.
        val storageUuid = storageManager.getUuidForPath(context.filesDir)

        val sizes = userApps.map { app ->
            batchJobs.async {
                SingleAppCacheQuery(
                    pm,
                    app,
                    storageStats,
                    storageUuid,
                ).invoke()
            }
        }.awaitAll()

        return sizes.sum()
    }

}
