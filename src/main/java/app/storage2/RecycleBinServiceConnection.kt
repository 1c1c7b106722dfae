package app.storage2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.prefs.CleanMode
import app.recyclebin.work.RecycleBinBinder
import app.recyclebin.work.RecycleBinCleanupTask
import app.storage.model.FileItem
import app.storage.model.MainClass
import app.storage.model.RecycleBinFile
import app.storage.model.TempFileItem
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hands one recycle-bin request to RecycleBinService once it is bound: the service is also started,
 * so it enters the foreground with its progress notification, and the request runs as a
 * RecycleBinCleanupTask in the service's lifecycle scope. When the task has returned, the
 * connection unbinds, so the service can stop itself.
 *
 * [limit] is the expected count for the duplicate groups, [size] the size reported for the
 * feature, [mediaItems] the files to move to the bin or delete, [binItems] the recycle-bin entries
 * to restore or delete, and [tempItems] the temporary files to remove.
 */
class RecycleBinServiceConnection(
    private val limit: Int,
    private val size: Long,
    private val mode: CleanMode,
    private val isSelectAll: MutableState<Boolean>,
    private val context: Context,
    private val selectedGroups: SnapshotStateList<MainClass>,
    private val sortedGroups: SnapshotStateList<MainClass>,
    private val feature: String,
    private val mediaItems: List<FileItem>?,
    private val binItems: List<RecycleBinFile>?,
    private val tempItems: List<TempFileItem>?,
    private val selectedSize: MutableStateFlow<Long>,
    private val selectedCount: MutableStateFlow<Int>,
    private val autoClean: Boolean,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as RecycleBinBinder).service
        RecycleBinService.isCleaning = true
        ContextCompat.startForegroundService(context, Intent(context, RecycleBinService::class.java))
        // Main (not immediate): the start command queued above is handled first, so the
        // notification the task updates already exists.
        service.lifecycleScope.launch(Dispatchers.Main) {
            RecycleBinCleanupTask(
                service,
                context,
                mode,
                size,
                mediaItems,
                autoClean,
                selectedGroups,
                sortedGroups,
                binItems,
                tempItems,
                feature,
                limit,
                isSelectAll,
                selectedSize,
                selectedCount
            ).invoke(this)
            context.unbindService(this@RecycleBinServiceConnection)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
