/*
 * Removes a recycle-bin file from storage. Only when that succeeds does it delete the file's
 * database row and raise the deleted flag.
 */
package app.recyclebin.work

import android.content.ContentResolver
import app.storage.model.RecycleBinFile
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlin.jvm.internal.Ref

internal suspend fun RecycleBinService.deleteIfEligible(
    contentResolver: ContentResolver,
    item: RecycleBinFile,
    deleted: Ref.BooleanRef
) {
    if (recycleBinManager.deleteFileAndMediaEntry(
            contentResolver,
            item.fileType,
            item.fileRecycleBinPath
        )
    ) {
        // This runs only after the file is gone, so a failed delete leaves the row in place.
        recycleBinDao.myDatabaseDao.deleteFile(item.id)
        // The flag is only ever set to true here, so a failed delete leaves its earlier value
        // untouched.
        deleted.element = true
    }
}
