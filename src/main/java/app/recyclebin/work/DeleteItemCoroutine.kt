package app.recyclebin.work

import android.content.ContentResolver
import app.storage.model.FileItem
import kotlinx.coroutines.sync.Semaphore
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService

/**
 * Holds one limiter slot for the whole move into the bin and count update.
 */
internal suspend fun RecycleBinService.deleteItemCoroutine(
    mutex: Semaphore,
    service: RecycleBinService,
    resolver: ContentResolver,
    originalItem: FileItem
): Int {
    mutex.acquire()

    try {
        val result = service.restoreFiles(resolver, originalItem)
        // Returns the count before it is incremented
        val returnValue: Int = synchronized(result) {
            RecycleBinService.processedCountFlow.value.also { RecycleBinService.processedCountFlow.value = it + 1 }
        }
        return returnValue
    } finally {
        // Released in finally so an exception from restoreFiles still frees the limiter slot for
        // other callers.
        mutex.release()
    }
}
