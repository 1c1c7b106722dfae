/*
 * Gives the cache bytes StorageStatsManager reports for one resolved activity's package on the
 * given volume. It returns 0 when that value is not positive or when any lookup or query throws,
 * so callers can sum the results without handling errors.
 */
package app.storage

import android.app.usage.StorageStatsManager
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.UserHandle
import java.util.UUID

class SingleAppCacheQuery(
    private val pm: PackageManager,
    private val info: ResolveInfo,
    private val statsManager: StorageStatsManager,
    private val uuid: UUID
) {
    
    suspend operator fun invoke(): Long {
        return try {
            val appInfo = pm.getApplicationInfo(info.activityInfo.packageName, 0)
            val userHandle = UserHandle.getUserHandleForUid(appInfo.uid)
            val storageStats = statsManager.queryStatsForPackage(uuid, info.activityInfo.packageName, userHandle)
            if (storageStats.cacheBytes > 0L) storageStats.cacheBytes else 0L
        } catch (e: Exception) {
            0L
        }
    }
}
