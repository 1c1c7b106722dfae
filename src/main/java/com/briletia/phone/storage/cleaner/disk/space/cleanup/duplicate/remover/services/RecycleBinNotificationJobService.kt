package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.database.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.recyclebin.work.runNotificationJobCleanup
import app.room.AppDatabase
import app.storage.model.RecycleBinFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.TimeUnit
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The daily job that empties the recycle bin of entries deleted more than 30 days ago
 * (runNotificationJobCleanup): it deletes their copies and rows, drops leftover copies of that
 * age, and shows a process notification while it works.
 */
class RecycleBinNotificationJobService : JobService() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var cleanupJob: Job? = null

    /** The recycle-bin DAO of the app's database. */
    val recycleBinRepository: AppDatabase
        get() = AppDatabaseHolder(applicationContext).database.storageDao()

    override fun onStartJob(params: JobParameters): Boolean {
        cleanupJob = scope.launch { runNotificationJobCleanup(params) }
        // The work goes on in the coroutine, which calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        cleanupJob?.cancel()
        isMediaProcessing.value = false
        // The daily schedule runs it again.
        return false
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun showRecycleBinProcessNotification(context: Context) {
        AppUtils.createNotificationChannels(context)
        val builder = NotificationCompat.Builder(context, "RecycleBinProcessNotificationChannel")
            .setContentTitle(context.getString(R.string.cleaning_files_title))
            .setSmallIcon(R.drawable.notification_icon)
            .setSilent(true)
            .setOngoing(true)
            .setProgress(0, 0, true)
        val manager = NotificationManagerCompat.from(context)
        notificationManager = manager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            manager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Deletes each expired entry's copy in the bin (and its media row), then its table row; an
     * entry whose copy could not be deleted keeps its row.
     */
    suspend fun deleteExpiredMedia(files: List<RecycleBinFile>, resolver: ContentResolver) {
        val preferences = AppPreferences(applicationContext)
        val dao = recycleBinRepository
        for (file in files) {
            if (preferences.deleteFileAndMediaEntry(resolver, file.fileType, file.fileRecycleBinPath)) {
                dao.deleteFile(file.id)
            }
        }
    }

    /**
     * Removes copies older than 30 days that no entry of the table refers to any more, such as the
     * copy of an entry whose row was deleted while its file could not be.
     */
    suspend fun cleanRecycleBinStorage(context: Context) {
        // Building the preferences with a context sets up recycleBinDir.
        AppPreferences(context)
        val directory = AppPreferences.recycleBinDir ?: return
        val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        // With Long.MAX_VALUE as the threshold the expiry query returns every row.
        val referenced = recycleBinRepository.deleteExpiredFiles(Long.MAX_VALUE)
            .map { File(it.fileRecycleBinPath).name }
            .toSet()
        directory.listFiles()?.forEach { file ->
            if (file.lastModified() < cutoff && file.name !in referenced) {
                file.deleteRecursively()
            }
        }
    }

    companion object {
        const val JOB_ID = 3010
        const val NOTIFICATION_ID = 102

        /** True while a purge is running. */
        val isMediaProcessing = MutableStateFlow(false)

        /** Set after a purge so the home screen reloads its sizes. */
        val refreshHomeScreenData = MutableStateFlow(false)

        private var notificationManager: NotificationManagerCompat? = null

        fun cancelProcessNotification() {
            notificationManager?.cancel(NOTIFICATION_ID)
        }

        /**
         * Schedules the daily purge. With [replace] false an already scheduled purge is kept;
         * [persisted] keeps the schedule across reboots.
         */
        fun scheduleJob(context: Context, replace: Boolean, persisted: Boolean) {
            val scheduler = context.getSystemService(JobScheduler::class.java) ?: return
            if (!replace && scheduler.getPendingJob(JOB_ID) != null) {
                return
            }
            val jobInfo = JobInfo.Builder(
                JOB_ID,
                ComponentName(context, RecycleBinNotificationJobService::class.java)
            )
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .setPersisted(persisted)
                .build()
            scheduler.schedule(jobInfo)
        }
    }
}
