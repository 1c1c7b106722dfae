package app.recyclebin.work

import android.content.ContentResolver
import app.concurrent.ConcurrencyLimiter
import app.storage.model.FileItem
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService

/**
 * Holds one limiter slot for the whole check and count update.
 */
internal suspend fun RecycleBinService.deleteItemCoroutine(
    mutex: ConcurrencyLimiter,
    service: RecycleBinService,
    resolver: ContentResolver,
    originalItem: FileItem
): Int {
    mutex.acquire()

    try {
        val result = service.checkDeletable(resolver, originalItem)
        // Returns the count before it is incremented
        val returnValue: Int = synchronized(result) {
            RecycleBinService.deletedCount.value.also { RecycleBinService.deletedCount.value = it + 1 }
        }
        return returnValue
    } finally {
        // Released in finally so an exception from checkDeletable still frees the limiter slot for
        // other callers.
        mutex.release()
    }
}
