/*
 * Runs the recycle-bin purge for a scheduled job. It asks the repository for files older than
 * thirty days, and if there are any it raises isMediaProcessing, shows a progress notification,
 * deletes them, cleans storage and flags the home screen for refresh. Each branch calls
 * jobFinished(params, false), and the job is then scheduled again.
 */
package app.recyclebin.work

import android.app.job.JobParameters
import android.os.Handler
import android.os.Looper
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import java.util.concurrent.TimeUnit

internal suspend fun RecycleBinNotificationJobService.runNotificationJobCleanup(params: JobParameters) {
        try {
            // TimeUnit gives 2,592,000,000 ms for 30 days, and this is subtracted from now to get
            // the cutoff. The returned list is what deleteExpiredMedia then removes.
            val thirtyDaysAgoMillis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
            val mediaFileList =
                recycleBinRepository.deleteExpiredFiles(thirtyDaysAgoMillis)

            if (mediaFileList.isNotEmpty()) {

                // This is set before any work so observers see processing, and the finally clears
                // it even when deletion throws.
                RecycleBinNotificationJobService.isMediaProcessing.value = true

                try {
                    showRecycleBinProcessNotification(applicationContext)

                    deleteExpiredMedia(
                        mediaFileList,
                        applicationContext.contentResolver
                    )
                    cleanRecycleBinStorage(applicationContext)
                    RecycleBinNotificationJobService.refreshHomeScreenData.value = true
                } finally {
                    RecycleBinNotificationJobService.isMediaProcessing.value = false

                    // The progress notification is cancelled 2,000 ms later on the main thread, so
                    // it stays visible briefly after the work ends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        RecycleBinNotificationJobService.cancelProcessNotification()
                    }, 2_000)
                }

                // Passing false asks for no retry; the next run comes from scheduleJob below.
                jobFinished(params, false)
            } else {
                jobFinished(params, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            jobFinished(params, false)
        }

        // Outside try/catch, so it runs on every path, including an empty list and failure: the
        // next purge is scheduled again.
        RecycleBinNotificationJobService.scheduleJob(applicationContext,true,true);
    }
