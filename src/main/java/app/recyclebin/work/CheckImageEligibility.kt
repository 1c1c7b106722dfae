/*
 * Deletes an image's file and media entry by its path_file, always as FileType.IMAGE, and writes
 * the outcome into deleted.
 */
package app.recyclebin.work

import android.content.ContentResolver
import app.storage.model.AllFileDetailsData
import app.prefs.FileType
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlin.jvm.internal.Ref

internal fun RecycleBinService.checkImageEligibility(
    contentResolver: ContentResolver,
    item: AllFileDetailsData,
    deleted: Ref.BooleanRef
) {
    // This is a plain assignment, so a false result overwrites a true left by an earlier call
    // sharing the same reference.
    deleted.element = recycleBinManager.deleteFileAndMediaEntry(
        contentResolver,
        FileType.IMAGE,
        item.path_file
    )
}
