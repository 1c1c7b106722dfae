/*
 * A foreground service that runs recycle-bin and duplicate-file work and reports progress through
 * one notification with id 101. onStartCommand builds the shared notificationBuilder and promotes
 * the service to the foreground once, guarded by foregroundActiveFlow. The two update methods then
 * edit that builder in place and re-post it, so they depend on onStartCommand having run first.
 * Each suspend task creates a Ref.BooleanRef, hands it to a work function on Dispatchers.IO and
 * returns the flag that function leaves behind. When isCleaning is set,
 * showCleanupResultNotification clears it and foregroundActiveFlow, posts the result message and
 * stops the service.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RBinNotificationIntentHandlerActivity
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.CleanMode
import compat.startForegroundCompat
import dagger.hilt.android.AndroidEntryPoint
import app.database.AppDatabaseHolder
import app.cleanup.FeatureCleaner
import app.files.MediaUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import managers.DuplicateGroupsHolder
import comparators.FileGroupComparator
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import app.storage.model.MainClass
import app.storage.model.RecycleBinFile
import app.storage.model.TempFileItem
import app.recyclebin.work.checkEligibility
import app.recyclebin.work.checkImageEligibility
import app.recyclebin.work.checkPathCoroutine
import app.recyclebin.work.deleteIfEligible
import app.recyclebin.work.insertImageRecycleEntry
import app.recyclebin.work.insertRecycleEntry
import app.recyclebin.work.moveFileCoroutine
import app.recyclebin.work.cleanNotifications
import app.recyclebin.work.NotificationRunnable
import app.recyclebin.work.RecycleBinBinder
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

@AndroidEntryPoint
class RecycleBinService : Hilt_RecycleBinService() {
    // Public, so Hilt_RecycleBinService and the work functions in app.recyclebin.work can set and
    // read them.
    lateinit var recycleBinDao: FeatureCleaner
    lateinit var appSettings: AppDatabaseHolder
    lateinit var recycleBinManager: AppPreferences
    /**
     * Reassigned on every foreground start and in both update methods, so each post uses a manager
     * from this service's context.
     */
    lateinit var notificationManager: NotificationManagerCompat
    /**
     * Created only in onStartCommand; the update methods change its title, text and progress and
     * re-post it, and accessing it before creation throws.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder
    private var pendingCleanup: CountDownTimer? = null

    companion object {
        /**
         * Gates showCleanupResultNotification: the result is shown only while this is true, and
         * that method resets it, so a second call does nothing.
         */
        @JvmField
        var isCleaning: Boolean = false

        // Mutable flows: the cleanup task and the UI helpers write them from outside the service.
        val foregroundActiveFlow = MutableStateFlow(false)
        val isCompletedFlow = MutableStateFlow(false)
        val isCancelledFlow = MutableStateFlow(false)
        val isFinishedFlow = MutableStateFlow(false)
        val isScanningFlow = MutableStateFlow(false)
        val processedCountFlow = MutableStateFlow(0)
        val totalCountFlow = MutableStateFlow(0)
        val totalSizeFlow = MutableStateFlow(0L)
        /**
         * Read when the notification is first built; null means no clean mode is set yet and
         * selects the generic service title.
         */
        val currentCleanTypeFlow = MutableStateFlow<CleanMode?>(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The foreground setup runs once per active period; the flag is set to true after the try
        // even when setup threw, because the catch swallows the error.
        if (!foregroundActiveFlow.value) {
            try {
                AppUtils.createNotificationChannels(applicationContext)

                // Ordinal 2 gets the restoring title and 0, 1, 3, 4 the cleaning title; any higher
                // ordinal throws, the outer catch absorbs it, and no foreground notification is
                // posted.
                val contentText = when (currentCleanTypeFlow.value?.ordinal) {
                    null -> getResources().getString(R.string.recycle_bin_service_title)
                    0, 1, 3, 4 -> getResources().getString(R.string.cleaning_files_title)
                    2 -> getResources().getString(R.string.restoring_files_title)
                    else -> throw NoWhenBranchMatchedException()
                }
                val notificationIntent = Intent(
                    applicationContext,
                    RBinNotificationIntentHandlerActivity::class.java
                )
                // Request code 0 and FLAG_IMMUTABLE; Android 12 and later reject a PendingIntent
                // that declares neither mutability flag.
                val startIntent = PendingIntent.getActivity(
                    applicationContext,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // Android 8 and later drop notifications posted to a channel that doesn't exist,
                // so this literal id must match a channel registered beforehand.
                notificationBuilder = NotificationCompat.Builder(
                    applicationContext,
                    "RecycleBinProcessNotificationChannel"
                )
                notificationBuilder.setContentTitle(contentText)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSilent(true)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                notificationBuilder.setOngoing(false)
                notificationBuilder.setSmallIcon(R.drawable.notification_icon)
                notificationBuilder.setContentIntent(startIntent)

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12 and later, this shows the foreground notification at once
                        // instead of letting the system defer it.
                        notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                    }
                } catch (e: Exception) {
                    // best effort; the notification works without it
                }

                notificationManager = NotificationManagerCompat.from(this)
                // API 34 and up go through startForegroundCompat, 26 to 33 call startForeground
                // with id 101, the id the update methods notify with, and below 26 the service is
                // not promoted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForegroundCompat(this, notificationBuilder.build())
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(101, notificationBuilder.build())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            pendingCleanup?.start()
            foregroundActiveFlow.value = true
        } else {
            pendingCleanup?.start()
        }
        // If the process is killed, the system doesn't recreate the service, so any interrupted
        // cleanup is not resumed.
        return START_NOT_STICKY
    }


    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // Each bind returns a new RecycleBinBinder built around this instance.
        return RecycleBinBinder(this)
    }

    // Cleanup functionality; each task runs on the IO dispatcher and reports its result through the ref
    suspend fun queryRecycleBin(
        context: Context, resolver: ContentResolver, file: RecycleBinFile
    ): AtomicBoolean {
        // BooleanRef starts false, so the result is false unless moveFileCoroutine sets it; the
        // AtomicBoolean holds a copy of the value taken at return.
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO) { moveFileCoroutine(this@RecycleBinService, resolver, file, context, result) }
        return AtomicBoolean(result.element)
    }

    suspend fun moveToRecycleBin(
        resolver: ContentResolver, file: AllFileDetailsData
    ): Boolean {
        val result = Ref.BooleanRef()
        // Returns the flag insertImageRecycleEntry sets on the IO dispatcher, or false if it
        // leaves it unset.
        withContext(Dispatchers.IO) { insertImageRecycleEntry(file, resolver, result) }
        return result.element
    }

    suspend fun applySelection(
        resolver: ContentResolver, exclude: TempFileItem
    ): Boolean {
        val result = Ref.BooleanRef()
        // Returns the flag checkPathCoroutine sets for the given TempFileItem, or false if it
        // leaves it unset.
        withContext(Dispatchers.IO) { checkPathCoroutine(result, this@RecycleBinService, resolver, exclude) }
        return result.element
    }


    suspend fun restoreFiles(
        resolver: ContentResolver,
        item: FileItem
    ): AtomicBoolean {
        val result = Ref.BooleanRef()
        // Returns an AtomicBoolean wrapping the flag insertRecycleEntry sets; false by default.
        withContext(Dispatchers.IO) { insertRecycleEntry(item, resolver, result) }
        return AtomicBoolean(result.element)
    }


    suspend fun deleteFiles(
        resolver: ContentResolver, item: FileItem
    ): Boolean {
        val result = Ref.BooleanRef()
        // Returns the flag checkEligibility sets for the item, or false if it leaves it unset.
        withContext(Dispatchers.IO) { checkEligibility(resolver, item, result) }
        return result.element
    }


    suspend fun scanMediaFiles(
        resolver: ContentResolver,
        file: RecycleBinFile
    ): Boolean {
        val result = Ref.BooleanRef()
        // Returns the flag deleteIfEligible sets for the recycle-bin file, or false if it leaves
        // it unset.
        withContext(Dispatchers.IO) { deleteIfEligible(resolver, file, result) }
        return result.element
    }

    suspend fun checkDeletable(
        resolver: ContentResolver, file: AllFileDetailsData
    ): Boolean {
        val result = Ref.BooleanRef()
        // Returns the flag checkImageEligibility sets for the file, or false if it leaves it
        // unset.
        withContext(Dispatchers.IO) { checkImageEligibility(resolver, file, result) }
        return result.element
    }


    fun showCleanupResultNotification(
        context: Context,
        mode: CleanMode,
        count: Int
    ) {
        // Checking and clearing isCleaning first means only the first call after a clean posts a
        // result.
        if (isCleaning) {
            isCleaning = false
            foregroundActiveFlow.value = false
            try {
                // Singular is used only for exactly 1, so a count of 1 gives "1 " plus the
                // singular string, and 0 or 3 take the plural string.
                val number = count.toString() + " " + if (count == 1) {
                    context.getString(R.string.file)
                } else {
                    context.getString(R.string.files)
                }
                // Each message resource carries a ### placeholder that is replaced with the count
                // text; ordinals above 4 throw, and the outer catch skips the stop calls.
                val contentText = when (mode.ordinal) {
                    0 -> context.getString(R.string.moved_to_recycle_bin_msg).replace("###", number)

                    1, 3, 4 -> {
                        val text = context.getString(R.string.deleted_permanently_msg).replace("###", number)
                        val preferences = AppPreferences
                        // In modes 1, 3 and 4 the first permanent clean sets the flag that lets
                        // the day-1 notification fire; it is written only once.
                        if (!preferences.isFirstTimeCleanedForDay1(context)) {
                            // Preferences are loaded before prefs is read; if prefs is still null
                            // the flag isn't written and a later permanent clean tries again.
                            preferences.ensurePreferences(context)
                            val sharedPreferences = preferences.prefs
                            if (sharedPreferences != null) {
                                val editor = sharedPreferences.edit()
                                editor.putBoolean("IsFirstTimeCleanedForDay1", true)
                                editor.apply()
                            }
                        }
                        text
                    }

                    2 -> context.getString(R.string.restored_files_msg).replace("###", number)

                    else -> throw NoWhenBranchMatchedException()
                }

                try {
                    // Posting to the main looper runs NotificationRunnable on the main thread even
                    // when this is called from an IO coroutine.
                    Handler(Looper.getMainLooper()).post(
                        NotificationRunnable(
                            this,
                            context,
                            contentText,
                            count
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Passing false detaches the service from the foreground but leaves the
                // notification showing.
                stopForeground(false)
                stopSelf()
                stopService(Intent(this, RecycleBinService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Files sharing a hashValue_file form a group. For hashes A, A, B, C, C, C, B is dropped and
     * groups 1 and 2 are kept; in each, every file but the first is selected, so 3 files start
     * selected.
     */
    suspend fun groupDuplicateFiles(
        files: ArrayList<AllFileDetailsData>,
        duplicateFilesList: MutableList<MainClass>,
        leastRecentFiles: MutableList<MainClass>, selectAllState: MutableState<Boolean>,
        selectedSize: MutableStateFlow<Long>, selectedCount: MutableStateFlow<Int>
    ) {
        // Group files by their hash
        val groupedByHash = files.groupBy { it.hashValue_file }

        // Keep only groups with more than one file; the first file of each group stays unselected
        val nearlyDuplicateGroups = ArrayList<MainClass>()
        var groupId = 1
        // groupId advances only for kept groups, so ids run 1, 2, 3 with no gaps left by
        // single-file hashes.
        for (group in groupedByHash.values.sortedWith(FileGroupComparator(2))) {
            if (group.size > 1) {
                group.forEachIndexed { i, file ->
                    file.selected.value = i != 0
                }

                // Create FileGroup for each group
                nearlyDuplicateGroups.add(
                    MainClass(
                        group = groupId,
                        list = group,
                        countOfDuplicates = group.size,
                        selectedGroup = mutableStateOf(true),
                        itemSize = group.first().byteSize
                    )
                )
                groupId++
            }
        }

        // The holder and both lists receive the same MainClass objects, so a selection change made
        // through one is visible through the others.
        DuplicateGroupsHolder.groups.value = nearlyDuplicateGroups.toList()
        duplicateFilesList.apply {
            clear()
            addAll(nearlyDuplicateGroups)
        }

        leastRecentFiles.apply {
            clear()
            addAll(nearlyDuplicateGroups)
        }

        // Every group is created with selectedGroup true, and with no groups both counts are 0, so
        // this compares the group count with how many groups getSelectedGroup reports true.
        val isAllSelected =
            nearlyDuplicateGroups.size == nearlyDuplicateGroups.count { it.getSelectedGroup().value }

        selectAllState.value = isAllSelected

        // Calculate initial counts
        if (leastRecentFiles.isEmpty()) {
            selectedSize.emit(0L)
            selectedCount.emit(0)
        } else {
            val groups = ArrayList<MainClass>()
            groups.addAll(leastRecentFiles)
            val selectedFiles = groups.flatMap { it.list }.filter { it.selected.value }
            val initialSize = selectedFiles.sumOf { data -> data.byteSize }
            val duplicateFile = groups.flatMap { it.list }

            // Counts distinct selected files, with equal items counted once; in the A/C example
            // this gives 3, and the size is the sum of those files' byteSize.
            val initialCount = duplicateFile.groupingBy { it }.eachCount()
                .filterKeys { it.selected.value }.values.size
            selectedSize.emit(initialSize)
            selectedCount.emit(initialCount)
        }
    }

    suspend fun cleanItemByPath(
        path: String, duplicateSize: Long, moveToRecycleBin: Boolean
    ) {
        // The "path" is a feature name such as "DUPLICATE_PHOTOS"; only the name lookup is used.
        val file = MediaUtils.fileTypeByName(path, null, null, null, 0x2A)
        // A name that yields no category is skipped without any cleanup.
        if (file != null) {
            // Runs cleanNotifications on the IO dispatcher with the size and recycle-bin choice
            // passed through unchanged.
            withContext(Dispatchers.IO) { cleanNotifications(file, duplicateSize, moveToRecycleBin) }
        }
    }

    fun updateProgressNotification(
        context: Context,
        totalCount: Int,
        processedCount: Int,
    ) {
        try {
            // Impossible progress is ignored: for example 5 of 3 returns without touching the
            // notification, while 3 of 3 is still shown.
            if (processedCount > totalCount){
                return
            }
            // Create progress notification
            notificationManager = NotificationManagerCompat.from(this)
            // Determinate bar with max totalCount, plus text such as "2/5"; the builder keeps
            // these values even when the post below is skipped.
            notificationBuilder.setProgress(totalCount, processedCount, false)
            notificationBuilder.setContentText("$processedCount/$totalCount")
            // Android 13 and later require the POST_NOTIFICATIONS runtime permission; without it
            // the update is skipped silently.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(
                    101,
                    notificationBuilder.build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateStatusNotification(
        context: Context,
        mode: CleanMode
    ) {
        // Does nothing unless the service is currently in the foreground, so status updates can't
        // repost a notification after the result was shown.
        if (!foregroundActiveFlow.value) return
        // Create status notification
        notificationManager = NotificationManagerCompat.from(this)

        // Get appropriate status message based on mode
        val statusMessage = when (mode.ordinal) {
            // Ordinal 2 shows the restoring title and 0, 1, 3, 4 the cleaning title; any other
            // ordinal throws, and this method doesn't catch it.
            0, 1 -> context.getString(R.string.cleaning_files_title)
            2 -> context.getString(R.string.restoring_files_title)
            3, 4 -> context.getString(R.string.cleaning_files_title)
            else -> throw NoWhenBranchMatchedException()
        }
        notificationBuilder.setContentTitle(statusMessage)
        // The same permission rule applies as for progress updates: on Android 13 and later the
        // status is posted only when POST_NOTIFICATIONS is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(
                101, notificationBuilder.build()
            )
        }
    }


}
