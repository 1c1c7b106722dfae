/*
 * Copies an image into the recycle bin. When the copy yields a destination, it stores a
 * RecycleBinFile row for it and sets success, using FileType.IMAGE and the image's path_file,
 * title_file and byteSize.
 */
package app.recyclebin.work

import android.content.ContentResolver
import app.prefs.FileType
import app.storage.model.AllFileDetailsData
import app.storage.model.RecycleBinFile
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlin.jvm.internal.Ref

internal suspend fun RecycleBinService.insertImageRecycleEntry(
    item: AllFileDetailsData,
    contentResolver: ContentResolver,
    success: Ref.BooleanRef
) {
    // The same timestamp is handed to the copy and saved as fileDeleteTime, so the stored time
    // matches the copy.
    val fetchTime = System.currentTimeMillis()
    val destinationUri = recycleBinManager
        .copyToRecycleBin(contentResolver, FileType.IMAGE, item.path_file, fetchTime)
    // An empty destination means nothing was copied: no row is written and success keeps its
    // earlier value.
    if (destinationUri.isNotEmpty()) {
        val data = RecycleBinFile(
            id = 0L,
            fileName = item.title_file,
            fileType = FileType.IMAGE,
            fileSize = item.byteSize,
            fileActualPath = item.path_file,
            fileRecycleBinPath = destinationUri,
            fileDeleteTime = fetchTime
        )
        recycleBinDao.myDatabaseDao.insertOrUpdate(data)
        success.element = true
    }
}
