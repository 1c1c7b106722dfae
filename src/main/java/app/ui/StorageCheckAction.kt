/*
 * Runs a storage check before cleanup as a no-argument callback. Unless media processing is
 * running, it schedules an ad task and finds the largest file in the pending list. It then
 * compares trashBinFetched against RequiredSpace's result and against a reserve tiered by total
 * size plus that file. If both pass and no file exceeds 1 GiB, it flags the cleanup to proceed.
 * Otherwise it writes a message, raises the done flags and clears the category selection.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import app.ui.FileListContent
import app.screens.RecycleBinScreen
import app.ui.AdDisplayTask
import app.storage2.AdsViewModel
import app.prefs.FileCategory
import app.storage2.FileSelectionViewModel
import app.storage.model.FileItem

/**
 * All state is captured at construction and read again on each invoke, so one instance can be run
 * repeatedly.
 */
class StorageCheckAction(private val storageChecker: AdsViewModel, private val context: Activity, private val requestAllFilesPermission: MutableState<String>,
                         private val usageStats : Context, private val initialFetchDone:MutableState<Boolean>, private val requestUsageStatsPermission: FileCategory,
                         private val cacheCleared:FileSelectionViewModel, private  val logDeletedCallback:MutableState<Boolean>, private val cleanupInProgress: MutableState<List<FileItem>>,
                         private val totalAvailableBytes : MutableState<Long>,private val trashBinFetched: MutableState<Long>, private val isSizesupported:MutableState<List<FileItem>>,private val cleanupCompleted:MutableState<Boolean>):()->Unit{
    override fun invoke() {

        // While isMediaProcessing is true, the call does nothing: no ad is scheduled and no state
        // changes.
        if (!RecycleBinNotificationJobService.isMediaProcessing.value) {
            // The ad task is posted to the main looper 1000 ms later, whatever the outcome below.
            Handler(Looper.getMainLooper()).postDelayed(AdDisplayTask(storageChecker, context, 3), 1000)

            val isTrashBinSdkSupport1 = FileListContent.promptEnabled

            //find the largest file
            var largestFileSize = 0L
            // An empty list leaves largestFileSize at 0, so only the two space thresholds decide
            // the outcome.
            val largestFileSid = cleanupInProgress.value
            for (file in largestFileSid) {
                if (file.size > largestFileSize) {
                    largestFileSize = file.size
                }
            }

            // Integer division truncates to whole GiB: 15.9 GiB becomes 15, which falls in the 16
            // tier (0.20).
            val storageSize3 = totalAvailableBytes.value / (1024 * 1024 * 1024)
            val minFreeSpacePercentage = when {
                storageSize3 <= 8 -> 0.10
                storageSize3 <= 16 -> 0.20
                storageSize3 <= 32 -> 0.30
                storageSize3 <= 64 -> 0.40
                else -> 0.50
            }
            // The reserve is a fraction of one GiB, not of total storage: 0.30 gives 0.30 ×
            // 1073741824 = 322122547 bytes after truncation.
            val minFreeSpaceThreshold = (minFreeSpacePercentage * (1024 * 1024 * 1024)).toLong()
            // For example, in the 0.30 tier with a 500 MiB largest file, the value must reach
            // 322122547 + 524288000 = 846410547 bytes, and also RequiredSpace's result.
            if (trashBinFetched.value >= RecycleBinScreen.RequiredSpace(isSizesupported) && (trashBinFetched.value >= minFreeSpaceThreshold + largestFileSize)
            ) {

                // A file of exactly 1073741824 bytes is not over the limit and still proceeds.
                if (largestFileSize > 1024 * 1024 * 1024) { // 1GB in bytes
                    requestAllFilesPermission.value =
                        usageStats.resources.getString(R.string.storage_management_limit)
                    initialFetchDone.value = true
                    cleanupCompleted.value = true
                    FileListContent.clearCategorySelection(requestUsageStatsPermission, cacheCleared)
                } else {
                    // This success path sets only these two flags; the message and
                    // initialFetchDone keep their previous values.
                    logDeletedCallback.value = true
                    cleanupCompleted.value = false
                }
            } else {
                // This failure path ends like the oversized-file case: a message, both flags set
                // to true, and the category selection cleared.
                requestAllFilesPermission.value =
                    usageStats.resources.getString(R.string.storage_management_insufficient)
                initialFetchDone.value = true
                cleanupCompleted.value = true
                FileListContent.clearCategorySelection(requestUsageStatsPermission, cacheCleared)
            }
        }
    }


}
