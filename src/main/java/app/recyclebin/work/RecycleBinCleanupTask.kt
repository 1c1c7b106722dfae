/*
 * Carries out one recycle-bin run picked by the ordinal of a CleanMode, handing each item to a
 * per-mode RecycleBinService call (restoreFiles, deleteFiles, queryRecycleBin, scanMediaFiles,
 * applySelection, moveToRecycleBin or checkDeletable). Progress lives in the service's static
 * flows. They are reset at the start, raised once per successful item, and read back to build the
 * progress and result notifications. The duplicate modes also rewrite group counts and selection
 * flags, then pass the files that are left to groupDuplicateFiles. Both the normal end and any
 * caught Exception raise the completed and finished flags and post stopSelf on the main thread.
 */
package app.recyclebin.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import app.database.AppDatabaseHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import app.storage.model.AllFileDetailsData
import app.storage.model.AllFileDetailsData as DuplicateFile
import app.storage.model.FileItem
import app.storage.model.MainClass
import app.storage.model.MainClass as DuplicateGroup
import app.storage.model.RecycleBinFile
import app.storage.model.TempFileItem
import app.prefs.AppPreferences
import app.prefs.CleanMode

/** The duplicate groups list, a snapshot list of [MainClass] groups. */
private typealias DuplicateList = SnapshotStateList<MainClass>

/**
 * Runs one recycle-bin operation for [mode] and publishes its progress
 * through the flows of [RecycleBinService].
 */
class RecycleBinCleanupTask(
    private val service: RecycleBinService,
    private val context: Context,
    private val mode: CleanMode,
    private val startTime: Long,
    private val mediaItems: List<FileItem>?,
    private val autoClean: Boolean,
    private val selectedGroups: DuplicateList?,
    private val selectedItems: DuplicateList?,
    private val videoItems: List<RecycleBinFile>?,
    private val tempItems: List<TempFileItem>?,
    private val reason: String,
    private val limit: Int,
    private val scanner: MutableState<Boolean>,
    private val progressFlow: MutableStateFlow<Long>,
    private val statusFlow: MutableStateFlow<Int>,
) {

    /**
     * Any exception in the run is printed and swallowed, so callers never see a failure. On that
     * path the completed and finished flags are still raised and stopSelf is posted.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Created before the try so the catch block can post stopSelf through it. It also carries
        // the auto-clean notification updates of mode 0 onto the main thread.
        val handler = Handler(Looper.getMainLooper())
        try {
            service.recycleBinManager = AppPreferences(context)
            service.appSettings = AppDatabaseHolder(context)
            // These shared static flows are reset at the start of every run, so observers see no
            // counts or flags left from an earlier run. processedCountFlow must start at 0 because
            // every branch only ever increments it.
            RecycleBinService.currentCleanTypeFlow.value = mode
            RecycleBinService.totalSizeFlow.value = startTime
            RecycleBinService.processedCountFlow.value = 0
            RecycleBinService.isCancelledFlow.value = true
            RecycleBinService.isFinishedFlow.value = false
            service.updateStatusNotification(context, mode)
            val resolver = context.contentResolver
            // True for the modes that handle their items one at a time
            var sequential = false

            // Dispatch uses the enum's declaration position, not its name, so reordering the
            // CleanMode entries changes which branch each mode runs. An ordinal above 4 throws,
            // and the outer catch turns that into the error ending, with no cleanItemByPath call
            // and no result notification.
            when (mode.ordinal) {
                0 -> {
                    if (mediaItems != null) {
                        // totalCountFlow holds the expected number of items, and
                        // processedCountFlow counts the successes. The notification shows the pair.
                        RecycleBinService.totalCountFlow.value = mediaItems.size
                        // Parallel work is bounded by half the CPU cores
                        val semaphore = Semaphore(
                            (Runtime.getRuntime().availableProcessors() / 2).coerceAtLeast(1)
                        )
                        // With 8 cores the semaphore has 4 permits, so at most 4 restoreFiles
                        // calls run at once. On 1 core, 1 / 2 is 0 and coerceAtLeast lifts it to
                        // 1. The jobs are launched in the caller's scope, not in a scope owned by
                        // this call.
                        val jobs = mediaItems.map { file ->
                            scope.launch {
                                semaphore.withPermit {
                                    if (service.restoreFiles(resolver, file).get()) {
                                        RecycleBinService.processedCountFlow.value++
                                    }
                                }
                            }
                        }
                        // joinAll suspends until every launched job has ended, whether it
                        // completed or failed, so the update below reads the final count.
                        jobs.joinAll()
                        // In this mode the notification is updated once, after every move job
                        // has finished.
                        service.updateProgressNotification(
                            context,
                            RecycleBinService.totalCountFlow.value,
                            RecycleBinService.processedCountFlow.value
                        )
                    }

                    // Auto-clean runs only when both lists are given. The expected total shown in
                    // the notification comes from limit, not from how many members end up
                    // selected.
                    if (autoClean && selectedGroups != null && selectedItems != null) {
                        RecycleBinService.totalCountFlow.value = limit
                        val selectedFlat = mutableListOf<DuplicateFile>()
                        val updatedGroups = mutableListOf<DuplicateGroup>()
                        // Walks selectedItems to collect every member whose selected flag is set
                        // and to lower each group's countOfDuplicates. For example, a group with
                        // countOfDuplicates 3 and two selected members is left at 1.
                        for (group in selectedItems) {
                            var count = group.countOfDuplicates

                            for (member in group.list) {
                                if (member.selected.value) {
                                    // The member's count is dropped here; the same object is then
                                    // passed to moveToRecycleBin.
                                    count--
                                    selectedFlat.add(member)
                                }
                            }

                            // The group flag is read here, before it is cleared below. Groups that
                            // were flagged on entry are therefore recorded in updatedGroups first.
                            // After the reset the flag no longer tells which groups were chosen.
                            if (group.getSelectedGroup().value) {
                                updatedGroups.add(group)
                            }

                            group.countOfDuplicates = count

                            if (group.getSelectedGroup().value) {
                                group.getSelectedGroup().value = false
                            }
                        }
                        // coroutineScope returns only after every launched move has finished.
                        // Unlike the pass above there is no semaphore, so one coroutine per
                        // selected file starts at once. A failure in one cancels the others and
                        // rethrows to the outer catch.
                        coroutineScope {
                            for (fileToTrash in selectedFlat) {
                                launch {
                                    if (service.moveToRecycleBin(resolver, fileToTrash)) {
                                        RecycleBinService.processedCountFlow.value++
                                    }
                                    // The posted update reads both counters when it runs on the
                                    // main thread, not at the moment it is posted.
                                    handler.post {
                                        service.updateProgressNotification(
                                            context,
                                            RecycleBinService.totalCountFlow.value,
                                            RecycleBinService.processedCountFlow.value
                                        )
                                    }
                                }
                            }
                        }
                        // Groups flagged on entry are removed from selectedGroups by equality. The
                        // groups that stay supply the candidate files for regrouping.
                        selectedGroups.removeAll(updatedGroups)
                        val remaining = ArrayList<AllFileDetailsData>()
                        for (group in selectedGroups) {
                            remaining.addAll(group.list)
                        }
                        // Every file sent to moveToRecycleBin is taken out of the leftovers,
                        // whatever its result. Turning the list into a set makes each lookup a
                        // hash check.
                        remaining.removeAll(selectedFlat.toSet())
                        // The leftover files are passed together with both lists and the scanner,
                        // progress and status holders.
                        service.groupDuplicateFiles(
                            remaining, selectedGroups, selectedItems, scanner, progressFlow, statusFlow
                        )
                    }
                }
                // This mode deletes for good, one file at a time, updating the notification after
                // each file.
                1 -> {
                    // Marks this run as sequential for the cleanItemByPath call at the end.
                    sequential = true
                    if (mediaItems != null) {
                        RecycleBinService.totalCountFlow.value = mediaItems.size
                        for (file in mediaItems) {
                            // Each deletion finishes before the next one starts, and the count
                            // grows only on a true result. With 10 items and 2 failures, the final
                            // notification shows 10 and 8.
                            if (service.deleteFiles(resolver, file)) {
                                RecycleBinService.processedCountFlow.value++
                            }
                            service.updateProgressNotification(
                                context,
                                RecycleBinService.totalCountFlow.value,
                                RecycleBinService.processedCountFlow.value
                            )
                        }

                        // Bump the like-us event counter
                        AppPreferences.ensurePreferences(context)
                        // ensurePreferences is called before each prefs!! access. If prefs is
                        // still null, the !! throws, and the outer catch then skips
                        // cleanItemByPath and the result notification.
                        val likeCount =
                            AppPreferences.prefs!!.getLong("LikeUsEventCount", 0L) + 1L
                        AppPreferences.ensurePreferences(context)
                        AppPreferences.prefs!!.edit().putLong("LikeUsEventCount", likeCount).apply()
                    }

                    // Here auto-clean needs both lists. With autoClean set but selectedItems null,
                    // nothing happens at all. selectedGroups is cleared only when autoClean is
                    // false.
                    if (autoClean && selectedGroups != null) {
                        if (selectedItems != null) {
                            RecycleBinService.totalCountFlow.value = limit
                            val selectedFlat = mutableListOf<DuplicateFile>()
                            val updatedGroups = mutableListOf<DuplicateGroup>()
                            // Same selection bookkeeping as in mode 0: counts drop by the number
                            // of selected members, and flagged groups are recorded and then reset.
                            for (group in selectedItems) {
                                var count = group.countOfDuplicates

                                for (member in group.list) {
                                    if (member.selected.value) {
                                        count--
                                        selectedFlat.add(member)
                                    }
                                }

                                if (group.getSelectedGroup().value) {
                                    updatedGroups.add(group)
                                }

                                group.countOfDuplicates = count

                                if (group.getSelectedGroup().value) {
                                    group.getSelectedGroup().value = false
                                }
                            }
                            // Unlike mode 0, the selected files go through checkDeletable one
                            // after another, and the notification is refreshed after each file.
                            for (fileToTrash in selectedFlat) {
                                if (service.checkDeletable(resolver, fileToTrash)) {
                                    RecycleBinService.processedCountFlow.value++
                                }
                                service.updateProgressNotification(
                                    context,
                                    RecycleBinService.totalCountFlow.value,
                                    RecycleBinService.processedCountFlow.value
                                )
                            }
                            // Regrouping follows the same steps as in mode 0: drop the flagged
                            // groups, gather their members, remove the processed files, and call
                            // groupDuplicateFiles.
                            selectedGroups.removeAll(updatedGroups)
                            val remaining = ArrayList<AllFileDetailsData>()
                            for (group in selectedGroups) {
                                remaining.addAll(group.list)
                            }
                            remaining.removeAll(selectedFlat.toSet())
                            service.groupDuplicateFiles(
                                remaining, selectedGroups, selectedItems, scanner, progressFlow, statusFlow
                            )
                        }
                    } else if (selectedGroups != null) {
                        try {
                            // The clear is wrapped, so an exception here is only printed and the
                            // run still goes on to cleanItemByPath instead of the error ending.
                            selectedGroups.clear()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                2 -> {
                    if (videoItems != null) {
                        // Runs in parallel under the same half-the-cores limit as mode 0, but
                        // refreshes the notification inside each permit. It refreshes once more
                        // after joinAll, since the per-job updates from parallel jobs can
                        // interleave.
                        RecycleBinService.totalCountFlow.value = videoItems.size
                        // Parallel work is bounded by half the CPU cores
                        val semaphore = Semaphore(
                            (Runtime.getRuntime().availableProcessors() / 2).coerceAtLeast(1)
                        )
                        val jobs = videoItems.map { file ->
                            scope.launch {
                                semaphore.withPermit {
                                    // A true result from queryRecycleBin (the restore) is counted as
                                    // one success.
                                    if (service.queryRecycleBin(context, resolver, file).get()) {
                                        RecycleBinService.processedCountFlow.value++
                                    }
                                    service.updateProgressNotification(
                                        context,
                                        RecycleBinService.totalCountFlow.value,
                                        RecycleBinService.processedCountFlow.value
                                    )
                                }
                            }
                        }
                        jobs.joinAll()
                        service.updateProgressNotification(
                            context,
                            RecycleBinService.totalCountFlow.value,
                            RecycleBinService.processedCountFlow.value
                        )
                        // In this mode alone the clear sits inside the item check, so
                        // selectedGroups is kept when videoItems is null.
                        if (selectedGroups != null) {
                            try {
                                selectedGroups.clear()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                3 -> {
                    sequential = true
                    if (videoItems != null) {
                        RecycleBinService.totalCountFlow.value = videoItems.size
                        for (file in videoItems) {
                            // scanMediaFiles runs for each file in order. The like-us counter
                            // below rises once per run, not once per file.
                            if (service.scanMediaFiles(resolver, file)) {
                                RecycleBinService.processedCountFlow.value++
                            }
                            service.updateProgressNotification(
                                context,
                                RecycleBinService.totalCountFlow.value,
                                RecycleBinService.processedCountFlow.value
                            )
                        }

                        // Bump the like-us event counter
                        AppPreferences.ensurePreferences(context)
                        val likeCount =
                            AppPreferences.prefs!!.getLong("LikeUsEventCount", 0L) + 1L
                        AppPreferences.ensurePreferences(context)
                        AppPreferences.prefs!!.edit().putLong("LikeUsEventCount", likeCount).apply()
                    }
                    if (selectedGroups != null) {
                        try {
                            selectedGroups.clear()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                4 -> {
                    sequential = true
                    // Temp items go to applySelection one at a time, each followed by a
                    // notification update.
                    if (tempItems != null) {
                        RecycleBinService.totalCountFlow.value = tempItems.size
                        for (item in tempItems) {
                            if (service.applySelection(resolver, item)) {
                                RecycleBinService.processedCountFlow.value++
                            }
                            service.updateProgressNotification(
                                context,
                                RecycleBinService.totalCountFlow.value,
                                RecycleBinService.processedCountFlow.value
                            )
                        }
                    }
                    // selectedGroups is cleared here whether or not tempItems was given.
                    if (selectedGroups != null) {
                        try {
                            selectedGroups.clear()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // sequential is true only for modes 1, 3 and 4, so cleanItemByPath receives false for
            // modes 0 and 2.
            service.cleanItemByPath(reason, startTime, sequential)
            // The completed flag is raised only after this fixed 2090 ms wait. A cancellation
            // during the wait is an Exception too, so it lands in the outer catch and skips the
            // result notification.
            delay(2090L)
            // The completed flag, the result notification and then the finished flag are raised in
            // this fixed order.
            RecycleBinService.isCompletedFlow.value = true
            service.showCleanupResultNotification(context, mode, RecycleBinService.processedCountFlow.value)
            // The finished flag is set only after the completion notification, which shows the
            // number of items that succeeded.
            RecycleBinService.isFinishedFlow.value = true
            // On the normal path stopSelf waits a further 2000 ms, while the error path posts it
            // at once.
            Handler(Looper.getMainLooper()).postDelayed({ service.stopSelf() }, 2000L)
        } catch (e: Exception) {
            // Any Exception ends here, including a cancellation, the throw for an unknown ordinal,
            // or a failed moveToRecycleBin coroutine. The counters keep whatever values they had
            // reached, and no result notification is shown.
            e.printStackTrace()
            RecycleBinService.isCompletedFlow.value = true
            RecycleBinService.isFinishedFlow.value = true
            handler.post { service.stopSelf() }
        }
    }
}
