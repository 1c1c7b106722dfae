/*
 * Runs one recycle-bin query for an item while holding a permit of the shared semaphore, then
 * increments the service's shared processed count.
 */
package app.recyclebin.work

import android.content.ContentResolver
import android.content.Context
import kotlinx.coroutines.sync.Semaphore
import app.storage.model.RecycleBinFile
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService

internal suspend fun RecycleBinService.restoreItemCoroutine(
    mutex: Semaphore,
    service: RecycleBinService,
    context: Context,
    resolver: ContentResolver,
    originalItem: RecycleBinFile
): Int {
    mutex.acquire()

    try {
        val result = service.queryRecycleBin(context, resolver, originalItem)
        // Returns the count before it is incremented
        val returnValue: Int = synchronized(result) {
            RecycleBinService.processedCountFlow.value.also { RecycleBinService.processedCountFlow.value = it + 1 }
        }
        return returnValue
    } finally {
        // The permit is released in finally, so a failing query still frees it for waiting
        // callers.
        mutex.release()
    }
}
