/*
 * Moves each listed file into the recycle bin in list order, adding one to the service's shared
 * processed-count flow for each successful move and refreshing the progress notification after
 * every item.
 */
package app.recyclebin.work

import android.content.ContentResolver
import android.content.Context
import app.storage.model.AllFileDetailsData
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService

internal suspend fun RecycleBinService.deleteAllCoroutine(
    allFiles: ArrayList<AllFileDetailsData>,
    service: RecycleBinService,
    resolver: ContentResolver,
    context: Context
) {
    allFiles.forEach { item ->
        val movedToBin = service.moveToRecycleBin(resolver, item)
        if (movedToBin) {
            RecycleBinService.processedCountFlow.value = RecycleBinService.processedCountFlow.value + 1
        }
        // This runs for failed moves too, so the notification is redrawn even when the count has
        // not changed.
        service.updateProgressNotification(
            context,
            RecycleBinService.totalCountFlow.value, RecycleBinService.processedCountFlow.value
        )

    }
}
