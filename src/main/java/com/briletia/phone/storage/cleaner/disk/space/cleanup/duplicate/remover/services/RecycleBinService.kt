package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.j0_2
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RBinNotificationIntentHandlerActivity
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.CleanMode
import comparators.FileGroupComparator
import compat.startForegroundCompat
import dagger.hilt.android.AndroidEntryPoint
import data.AppDatabaseHolder
import app.cleanup.FeatureCleaner
import helpers.createFileItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.storage2.CleanupTimer
import managers.DuplicateGroupsHolder
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import app.storage.model.MainClass
import app.storage.model.RecycleBinFile
import app.storage.model.TempFileItem
import app.recyclebin.work.CheckEligibility
import app.recyclebin.work.CheckImageEligibility
import app.recyclebin.work.CheckPathCoroutine
import app.recyclebin.work.DeleteIfEligible
import app.recyclebin.work.InsertImageRecycleEntry
import app.recyclebin.work.InsertRecycleEntry
import app.recyclebin.work.MoveFileCoroutine
import app.recyclebin.work.NotificationCleanup
import app.recyclebin.work.NotificationRunnable
import app.recyclebin.work.RecycleBinBinder

@AndroidEntryPoint
class RecycleBinService : Hilt_RecycleBinService() {
    private lateinit var recycleBinDao: FeatureCleaner
    private lateinit var appSettings: AppDatabaseHolder
    private lateinit var preferenceManager: AppPreferences
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private var pendingCleanup: CleanupTimer? = null

    companion object {
        var isCleaning: Boolean = false

        // Internal mutable flows and their public read-only views
        private val _foregroundActiveFlow = MutableStateFlow(false)
        val foregroundActiveFlow = _foregroundActiveFlow.asStateFlow()
        private val _isCompletedFlow = MutableStateFlow(false)
        val isCompletedFlow = _isCompletedFlow.asStateFlow()
        private val _isCancelledFlow = MutableStateFlow(false)
        val isCancelledFlow = _isCancelledFlow.asStateFlow()
        private val _isFinishedFlow = MutableStateFlow(false)
        val isFinishedFlow = _isFinishedFlow.asStateFlow()
        private val _isScanningFlow = MutableStateFlow(false)
        val isScanningFlow = _isScanningFlow.asStateFlow()
        private val _processedCountFlow = MutableStateFlow(0)
        val processedCountFlow = _processedCountFlow.asStateFlow()
        private val _totalCountFlow = MutableStateFlow(0)
        val totalCountFlow = _totalCountFlow.asStateFlow()
        private val _totalSizeFlow = MutableStateFlow(0L)
        val totalSizeFlow = _totalSizeFlow.asStateFlow()
        private val _currentCleanTypeFlow = MutableStateFlow<CleanMode?>(null)
        val currentCleanTypeFlow = _currentCleanTypeFlow.asStateFlow()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Only the first start builds the notification and enters the foreground. Later starts
        // just restart pendingCleanup, keeping the existing notification and builder.
        if (!_foregroundActiveFlow.value) {
            try {
                AppUtils.initialize(applicationContext)

                // Null means no clean type has been set yet. Modes 0, 1, 3 and 4 share one title,
                // and mode 2 has its own.
                val contentText = when (_currentCleanTypeFlow.value?.ordinal) {
                    null -> getResources().getString(2131886499)
                    0, 1, 3, 4 -> getResources().getString(2131886233)
                    2 -> getResources().getString(2131886555)
                    else -> throw NoWhenBranchMatchedException()
                }
                val notificationIntent = Intent(
                    applicationContext,
                    RBinNotificationIntentHandlerActivity::class.java
                )
                // Android 12 and later require an explicit mutability flag on a PendingIntent.
                val startIntent = PendingIntent.getActivity(
                    applicationContext,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                notificationBuilder = NotificationCompat.Builder(
                    applicationContext,
                    "RecycleBinProcessNotificationChannel"
                )
                notificationBuilder.setContentTitle(contentText)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSilent(true)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                notificationBuilder.setOngoing(false)
                notificationBuilder.setSmallIcon(2131231060)
                notificationBuilder.setContentIntent(startIntent)

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android 12 this shows the foreground notification at once instead
                        // of letting the system hold it back briefly.
                        notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                    }
                } catch (e: Exception) {
                    // best effort; the notification works without it
                }

                notificationManager = NotificationManagerCompat.from(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForegroundCompat(this, notificationBuilder.build())
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Progress and status updates use the same id 101, so they replace this
                    // foreground notification instead of adding new ones.
                    startForeground(101, notificationBuilder.build())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            pendingCleanup?.start()
            // Set even if the foreground setup above threw, so a failed start is not retried on
            // the next command.
            _foregroundActiveFlow.value = true
        } else {
            pendingCleanup?.start()
        }
        // The system does not recreate the service after it is killed, so an interrupted clean is
        // not resumed.
        return START_NOT_STICKY
    }


    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // Each bind returns a new binder wrapping this service.
        return RecycleBinBinder(this)
    }

    // Cleanup functionality; each task runs on the IO dispatcher and reports its result through the ref
    private suspend fun queryRecycleBin(
        context: Context, resolver: ContentResolver, file: RecycleBinFile
    ): AtomicBoolean {
        // A BooleanRef starts as false, so these helpers return false unless the IO block writes
        // true into it. The value is read only after withContext returns.
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, MoveFileCoroutine(this, resolver, file, context, result, null))
        return AtomicBoolean(result.element)
    }

    private suspend fun moveToRecycleBin(
        resolver: ContentResolver, file: AllFileDetailsData
    ): Boolean {
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, InsertImageRecycleEntry(file, resolver, null, this, result))
        return result.element
    }

    private suspend fun applySelection(
        resolver: ContentResolver, exclude: TempFileItem
    ): Boolean {
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, CheckPathCoroutine(result, this, resolver, exclude, null))
        return result.element
    }


    private suspend fun restoreFiles(
        resolver: ContentResolver,
        item: FileItem
    ): AtomicBoolean {
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, InsertRecycleEntry(item, resolver, null, this, result))
        return AtomicBoolean(result.element)
    }


    private suspend fun deleteFiles(
        resolver: ContentResolver, item: FileItem
    ): Boolean {
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, CheckEligibility(item, resolver, null, this, result))
        return result.element
    }


    private suspend fun scanMediaFiles(
        resolver: ContentResolver,
        file: RecycleBinFile
    ): Boolean {
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, DeleteIfEligible(this, resolver, file, result, null))
        return result.element
    }

    private suspend fun checkDeletable(
        resolver: ContentResolver, file: AllFileDetailsData
    ): Boolean {
        val result = Ref.BooleanRef()
        withContext(Dispatchers.IO, CheckImageEligibility(file, resolver, null, this, result))
        return result.element
    }


    private fun showCleanupResultNotification(
        context: Context,
        mode: CleanMode,
        count: Int
    ) {
        // Clearing isCleaning first makes this run once per clean. Later calls do nothing until
        // isCleaning is set again.
        if (isCleaning) {
            isCleaning = false
            _foregroundActiveFlow.value = false
            try {
                // One item takes the singular word and any other count the plural. The result,
                // such as "3 " plus the word, replaces "###" in the message.
                val number = count.toString() + " " + if (count == 1) {
                    context.getString(2131886279)
                } else {
                    context.getString(2131886282)
                }
                val contentText = when (mode.ordinal) {
                    0 -> context.getString(2131886497).replace("###", number)

                    1, 3, 4 -> {
                        val text = context.getString(2131886494).replace("###", number)
                        val preferences = AppPreferences.instance
                        // In modes 1, 3 and 4 the cleaned-today mark and its flag are written at
                        // most once per day.
                        if (!preferences.wasCleanedToday(context)) {
                            preferences.markCleanedToday(context)
                            val sharedPreferences = preferences.sharedPreferences
                            if (sharedPreferences != null) {
                                val editor = sharedPreferences.edit()
                                editor.putBoolean("IsFirstTimeCleanedForDay1", true)
                                editor.apply()
                            }
                        }
                        text
                    }

                    2 -> context.getString(2131886498).replace("###", number)

                    else -> throw NoWhenBranchMatchedException()
                }

                try {
                    // The result notification is posted from the main looper, not from the
                    // caller's thread.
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

                // Passing false leaves the last notification showing after the service leaves the
                // foreground.
                stopForeground(false)
                stopSelf()
                stopService(Intent(this, RecycleBinService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun groupDuplicateFiles(
        files: ArrayList<AllFileDetailsData>,
        duplicateFilesList: MutableList<MainClass>,
        leastRecentFiles: MutableList<MainClass>, selectAllState: MutableState<Boolean>,
        selectedSize: MutableStateFlow<Long>, selectedCount: MutableStateFlow<Int>
    ) {
        // Group files by their hash
        val groupedByHash = files.groupBy { it.hash }

        // Keep only groups with more than one file; the first file of each group stays unselected
        val nearlyDuplicateGroups = ArrayList<MainClass>()
        var groupId = 1
        for (group in groupedByHash.values.sortedWith(FileGroupComparator(2))) {
            // Single-file groups are skipped, so groupId stays consecutive from 1 over the kept
            // groups only.
            if (group.size > 1) {
                // Every file but the first in a group starts selected, so a group of 3 marks 2
                // files for removal and always keeps one.
                group.forEachIndexed { i, file ->
                    file.isSelected.value = i != 0
                }

                // Create FileGroup for each group
                nearlyDuplicateGroups.add(
                    MainClass(
                        id = groupId,
                        files = group,
                        groupSize = group.size,
                        isGroupSelected = mutableStateOf(true),
                        leastRecentFile = group.first().size
                    )
                )
                groupId++
            }
        }

        DuplicateGroupsHolder.groups.publish(j0_2.V(nearlyDuplicateGroups))
        // Both lists receive the same MainClass objects, so a selection change made through one
        // shows in the other.
        duplicateFilesList.apply {
            clear()
            addAll(nearlyDuplicateGroups)
        }

        leastRecentFiles.apply {
            clear()
            addAll(nearlyDuplicateGroups)
        }

        // Every group is created with isGroupSelected true, so this is true here, including for an
        // empty list where 0 equals 0.
        val isAllSelected =
            nearlyDuplicateGroups.size == nearlyDuplicateGroups.count { it.isGroupSelected.value }

        selectAllState.value = isAllSelected

        // Calculate initial counts
        if (leastRecentFiles.isEmpty()) {
            selectedSize.emit(0L)
            selectedCount.emit(0)
        } else {
            val groups = ArrayList<MainClass>()
            groups.addAll(leastRecentFiles)
            val selectedFiles = groups.flatMap { it.files }.filter { it.isSelected.value }
            val initialSize = selectedFiles.sumOf { data -> data.size }
            val duplicateFile = groups.flatMap { it.files }

            // Groups by equality and keeps only selected keys, so equal entries count once here
            // while initialSize above adds each selected entry. For groups of 3 and 2 distinct
            // files this gives 2 + 1 = 3.
            val initialCount = duplicateFile.groupingBy { it }.eachCount()
                .filterKeys { it.isSelected.value }.values.size
            selectedSize.emit(initialSize)
            selectedCount.emit(initialCount)
        }
    }

    private suspend fun cleanItemByPath(
        path: String, duplicateSize: Long, moveToRecycleBin: Boolean
    ) {
        val file = createFileItem(path)
        // A path that yields no file item is skipped without any cleanup.
        if (file != null) {
            withContext(Dispatchers.IO, NotificationCleanup(this, file, duplicateSize, moveToRecycleBin, null))
        }
    }

    private fun updateProgressNotification(
        context: Context,
        totalCount: Int,
        processedCount: Int,
    ) {
        try {
            // A processed count above the total is dropped rather than drawn. For example, 4 of 10
            // shows a bar at 4/10 with the text "4/10".
            if (processedCount > totalCount){
                return
            }
            // Create progress notification
            notificationManager = NotificationManagerCompat.from(this)
            notificationBuilder.setProgress(totalCount, processedCount, false)
            notificationBuilder.setContentText("$processedCount/$totalCount")
            // From Android 13 posting needs the POST_NOTIFICATIONS runtime permission, so without
            // it the update is skipped and no error is raised.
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

    private fun updateStatusNotification(
        context: Context,
        mode: CleanMode
    ) {
        // Skips the update once the foreground flag is cleared, as it is when the result
        // notification is shown.
        if (!_foregroundActiveFlow.value) return
        // Create status notification
        notificationManager = NotificationManagerCompat.from(this)

        // Get appropriate status message based on mode
        val statusMessage = when (mode.ordinal) {
            0, 1 -> context.getString(2131886233)
            2 -> context.getString(2131886555)
            3, 4 -> context.getString(2131886233)
            else -> throw NoWhenBranchMatchedException()
        }
        notificationBuilder.setContentTitle(statusMessage)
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
