package app.storage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.UserHandle
import android.os.storage.StorageManager
import app.dialog.hasUsageStatsPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The cache sizes of the device. Only the member the home screen's loader uses is here
 * (clearCache); mode is the int the owners construct it with (PlayerViewModel passes 1).
 */
class CacheCleaner(@JvmField val mode: Int) {

    /**
     * The two cache totals of the home screen: imageSize = the apps' caches (APP_CACHE, from
     * StorageStatsManager, needs usage access), videoSize = the other caches (OTHER_CACHE, as the
     * other-cache list finds them: the Android/data and Android/obb folders of apps no longer
     * installed, and the junk and APK files on shared storage; ExternalStorageSizer).
     */
    data class CacheSizes(val imageSize: Long, val videoSize: Long)

    /** Measures both cache totals off the main thread; nothing is deleted. */
    suspend fun clearCache(context: Context): CacheSizes = withContext(Dispatchers.IO) {
        CacheSizes(appCachesSize(context), ExternalStorageSizer(context).size())
    }

    private fun appCachesSize(context: Context): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !hasUsageStatsPermission(context)) return 0L
        val statsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        var total = 0L
        for (app in context.packageManager.queryIntentActivities(launcherIntent, 0).distinctBy { it.activityInfo.packageName }) {
            try {
                val info = app.activityInfo.applicationInfo
                val uuid = storageManager.getUuidForPath(File(info.sourceDir).canonicalFile)
                total += statsManager.queryStatsForPackage(uuid, info.packageName, UserHandle.getUserHandleForUid(info.uid)).cacheBytes
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return total
    }
}
