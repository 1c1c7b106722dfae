/*
 * Copies any FileItem into the recycle bin and records it in the database, taking name, type, size
 * and path from the item itself.
 */
package app.recyclebin.work

import android.content.ContentResolver
import app.storage.model.FileItem
import app.storage.model.RecycleBinFile
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlin.jvm.internal.Ref

internal suspend fun RecycleBinService.insertRecycleEntry(item: FileItem, contentResolver: ContentResolver, success: Ref.BooleanRef) {
    // One timestamp is shared by copyToRecycleBin and fileDeleteTime, so the stored time matches
    // the copy.
    val fetchTime = System.currentTimeMillis()

    val destinationUri = recycleBinManager
        .copyToRecycleBin(contentResolver, item.type, item.path, fetchTime)

    // An empty destination means the copy failed: no row is written and success is left unchanged.
    if (destinationUri.isNotEmpty()) {
        val data = RecycleBinFile(
            id = 0L,
            fileName = item.title,
            fileType = item.type,
            fileSize = item.size,
            fileActualPath = item.path,
            fileRecycleBinPath = destinationUri,
            fileDeleteTime = fetchTime
        )
        recycleBinDao.myDatabaseDao.insertOrUpdate(data)
        success.element = true
    }
}
