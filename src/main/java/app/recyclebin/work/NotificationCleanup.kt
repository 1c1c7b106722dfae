/*
 * Forwards a category's deleted count and success outcome to the DAO's trackFeatureCleaned, adding
 * no logic of its own.
 */
package app.recyclebin.work

import app.storage.model.StorageCategory
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService

internal suspend fun RecycleBinService.cleanNotifications(
    category: StorageCategory,
    deletedCount: Long,
    success: Boolean
) {
    recycleBinDao.trackFeatureCleaned(category, deletedCount, success)
}
