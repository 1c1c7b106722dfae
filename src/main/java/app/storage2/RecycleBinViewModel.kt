/*
 * Loads recycle bin files from the Room database into state flows, tracks the recycle bin folder
 * size, and binds RecycleBinService. reload cancels any running load, clears the flows through
 * resetSelection, then queries on an IO coroutine, filters the rows, holds for at least 1.5 s,
 * publishes the list to selectedItemsFlow and runs ResetFlagJob on the main dispatcher.
 * updateStorageInfo creates preferences and schedules the notification job on first use, then
 * fills the folder size flows and reports the byte count to the repository. Readers get read-only
 * StateFlow views; the mutable flows behind them are written here and by emitSelectAll.
 */
package app.storage2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performBlocking
import app.cleanup.FeatureCleaner
import app.database.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.CleanMode
import app.prefs.AppUtils
import app.storage.StorageUtils
import app.storage.model.MainClass
import app.storage.model.FileItem
import app.storage.model.RecycleBinFile
import app.storage.model.TempFileItem
import app.storage.model.StorageCategory
import app.ui.MappingFunction
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The duplicate groups list, a snapshot list of [MainClass] groups. */
private typealias DuplicateList = SnapshotStateList<MainClass>

 /**
  * The repository is used only to receive the recycle bin byte count through trackFeatureScanned
  * in updateStorageInfo.
  */
 class RecycleBinViewModel(
    private val repository: FeatureCleaner
) : ViewModel()
{
    // Public and mutable. It starts true and is set true by reload and resetSelection; in this
    // class it is set false only when a load fails with something other than cancellation.
    val isLoadingFlow = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = isLoadingFlow.asStateFlow()

    private var appPrefs: AppPreferences?=null

    // Despite its name, this holds the whole filtered list that reload loads, not a user pick;
    // resetSelection clears it.
    private val selectedItemsFlow = MutableStateFlow<List<RecycleBinFile>>(emptyList())
    val selectedItems = selectedItemsFlow.asStateFlow()

    // Only ever emptied in this class, by both resetSelection and resetTotals.
    val duplicateGroupsFlow = MutableStateFlow<List<RecycleBinFile>>(
        emptyList())
    val duplicateGroups = duplicateGroupsFlow.asStateFlow()

    val totalSizeFlow = MutableStateFlow(0L)
    val totalSize = totalSizeFlow.asStateFlow()

    private val folderSizeTextFlow = MutableStateFlow("")
    val folderSizeText = folderSizeTextFlow.asStateFlow()

    private val folderSizeBytesFlow = MutableStateFlow(0L)
    val folderSizeBytes = folderSizeBytesFlow.asStateFlow()

    // Written by emitSelectAll; it is internal, so code outside the module sees only the read-only
    // selectAll.
    internal val selectAllFlow = MutableStateFlow(false)
    val selectAll = selectAllFlow.asStateFlow()

    // Created on the first reload from that call's context and reused afterward, so contexts
    // passed to later calls are ignored.
    private var databaseHolder: AppDatabaseHolder?=null

    // Keeps the latest load so the next reload can cancel it.
    private var loadJob: Job? = null
    fun reload(context: Context) {
        // Cancellation takes effect at the next suspension point or activity check. The old job
        // stops at its delay or at the check before it writes selectedItemsFlow.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        // Clearing before the launch makes stale files disappear at once while the new load runs.
        resetSelection()
        isLoadingFlow.value = true
        if (databaseHolder == null) {
            databaseHolder = AppDatabaseHolder(context)
        }
        // Runs in a standalone IO scope rather than viewModelScope, so this job stops only through
        // the cancel in reload.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val startTime = System.currentTimeMillis()
                isLoadingFlow.value=true
                val storageDao =
                    (databaseHolder!!.database as MyDatabase).storageDao()
                // Room's performBlocking runs MappingFunction on the DAO as a read-only call
                // outside a transaction, blocking this IO thread until it returns.
                val files = performBlocking(
                    storageDao.db,
                    true,
                    false,
                    MappingFunction(storageDao)
                ) as List<RecycleBinFile>
                val deletedFiles: MutableList<RecycleBinFile> = ArrayList()
                // Keeps only files for which AppUtils.daysSince of the delete time is above 0. An
                // empty query result yields an empty list.
                for (file in files) {
                    if (AppUtils.daysSince(file.fileDeleteTime) > 0)
                        deletedFiles.add(file)
                }
                // wait until at least 1.5 s have passed since the load started
                if (System.currentTimeMillis() < startTime + 1500) {
                    // Example: if the query took 400 ms, this waits another 1100 ms; a query that
                    // took over 1.5 s skips the wait.
                    delay(startTime + 1500 - System.currentTimeMillis())
                }
                // Needed when no delay ran, because then nothing has checked for cancellation
                // before the write.
                ensureActive()
                try {
                    selectedItemsFlow.value = deletedFiles
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Runs ResetFlagJob on the main dispatcher, only after the list is published.
                withContext(
                    Dispatchers.Main, ResetFlagJob(this@RecycleBinViewModel, null) as suspend CoroutineScope.() -> Unit
                )
            }
            catch (e:Exception)
            {
                e.printStackTrace()
                // The catch also takes cancellation, so this check stops a cancelled load from
                // clearing the flag that the newer load set true.
                if (e !is CancellationException) {
                    isLoadingFlow.value = false
                }
            }
        }
    }


    companion object {
        /**
         * Binds RecycleBinService with BIND_AUTO_CREATE, which creates the service if needed, and
         * passes every argument to RecycleBinServiceConnection. Defaulted state holders are fresh
         * objects that the caller never holds.
         */
        fun bindRecycleBinService(
            flag: Int,
            customizeSizeFilterValue: Long,
            customizeSizeFilterToEndBytes: CleanMode,
            isSelectAllCheckBox: MutableState<Boolean> = mutableStateOf(false),
            context: Context,
            mainDuplicateList: DuplicateList,
            deleteDuplicateList: DuplicateList = DuplicateList(),
            deleteFromWhichFeature: String,
            db_recycle_audio: List<FileItem>?,
            db_recycle_gallery: List<RecycleBinFile>?,
            db_recycle_video: List<TempFileItem>?,
            selectedFileItemsTotalSize: MutableStateFlow<Long> = MutableStateFlow<Long>(
                0L
            ), selectedFileItemsTotalCount: MutableStateFlow<Int> = MutableStateFlow(
                0
            ),
            showHideSqueezeProgressBar: Boolean = false,
        ) {
            (context).bindService(
                Intent(
                    context,
                    RecycleBinService::class.java
                ),



                RecycleBinServiceConnection(
                    flag,
                    customizeSizeFilterValue,
                    customizeSizeFilterToEndBytes,
                    isSelectAllCheckBox,
                    context,
                    mainDuplicateList,
                    deleteDuplicateList,
                    deleteFromWhichFeature,
                    db_recycle_audio,
                    db_recycle_gallery,
                    db_recycle_video,
                    selectedFileItemsTotalSize,
                    selectedFileItemsTotalCount,
                    showHideSqueezeProgressBar
                ),
                Context.BIND_AUTO_CREATE
            )
        }
    }

    fun updateStorageInfo(context: Context)
    {
        // Every failure in this method is swallowed. If the AppPreferences constructor throws,
        // appPrefs stays null and the next call retries. If scheduleJob throws, appPrefs is
        // already set, so the job is not retried.
        try {
            // Runs on the first call only, so the purge job is scheduled once per ViewModel.
            if (appPrefs == null) {
                appPrefs = AppPreferences(context)
                RecycleBinNotificationJobService.scheduleJob(context, false, true)
            }

            this.folderSizeTextFlow.value = if (appPrefs == null) {
                ""
            } else {
                // A missing recycle bin dir and a failing size computation both end up as
                // formatBytes(0).
                val folderSize = try {
                    AppPreferences.recycleBinDir?.let {
                        StorageUtils.computeSize(it.path, false)
                    } ?: 0L
                } catch (e: Exception) {
                    0L
                }
                StorageUtils.formatBytes(folderSize) ?: ""
            }

            // The folder size is computed again here, in bytes.
            var folderBytes = 0L
            if (appPrefs != null) {
                try {
                    AppPreferences.recycleBinDir?.let {
                        folderBytes = StorageUtils.computeSize(it.path, false)
                    }
                } catch (e: Exception) {
                    // the value stays 0
                }
            }
            folderSizeBytesFlow.value = folderBytes

            // The byte count is read on the caller's thread. trackFeatureScanned then runs on IO
            // inside viewModelScope, so it is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                val bytes = folderSizeBytesFlow.value
                withContext(Dispatchers.IO) {
                    repository.trackFeatureScanned(StorageCategory.RECYCLE_BIN,bytes)
                }
            }
        }
        catch (e:Exception)
        {

        }
    }

    // Full reset: unlike resetTotals, it also clears the loaded list and marks loading.
    fun resetSelection() {
        duplicateGroupsFlow.value = emptyList()
        selectedItemsFlow.value = emptyList()
        totalSizeFlow.value = 0
        isLoadingFlow.value = true
    }
    // Clears only the groups and the total size, leaving the loaded list and the loading flag
    // untouched.
    fun resetTotals() {
        duplicateGroupsFlow.value = emptyList()
        totalSizeFlow.value = 0
    }

}
