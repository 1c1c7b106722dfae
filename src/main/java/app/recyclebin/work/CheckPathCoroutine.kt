/*
 * Deletes the file at the item's path and its media entry through the service's recycle bin
 * manager, with no file type given, and stores the outcome in the caller's boolean holder.
 */
package app.recyclebin.work

import android.content.ContentResolver
import app.storage.model.TempFileItem
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlin.jvm.internal.Ref

suspend fun RecycleBinService.checkPathCoroutine(
    deleted: Ref.BooleanRef,
    service: RecycleBinService,
    resolver: ContentResolver,
    pathInfo: TempFileItem
) {
    deleted.element =
        service.recycleBinManager.deleteFileAndMediaEntry(
            resolver,
            null,
            pathInfo.path
        )
}
