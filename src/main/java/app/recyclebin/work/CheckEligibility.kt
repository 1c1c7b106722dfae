/*
 * Deletes a FileItem's file and media entry through the recycle bin manager, and writes the
 * Boolean outcome into a shared reference the caller reads afterwards.
 */
package app.recyclebin.work

import android.content.ContentResolver
import app.storage.model.FileItem
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlin.jvm.internal.Ref

internal fun RecycleBinService.checkEligibility(
    contentResolver: ContentResolver,
    item: FileItem,
    deleted: Ref.BooleanRef
) {
    deleted.element = recycleBinManager.deleteFileAndMediaEntry(
        contentResolver,
        item.type,
        item.path
    )
}
