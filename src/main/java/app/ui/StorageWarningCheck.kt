/*
 * Decides which storage dialog to show when invoked. It does nothing while media processing is
 * running. Otherwise it schedules an ad task and finds the largest single item across all sorted
 * file groups. It picks a reserve of 0.1 to 0.5 GiB based on total space, then compares usedSpace
 * against both RequiredSpace(threshold) and the reserve plus that largest item. The result sets
 * the warning text, the cleanup flag and the recycle bin flag.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.screens.RecycleBinScreen
import app.storage2.AdsViewModel
import app.storage2.FileSelectionViewModel
import app.storage.model.MainClass
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

class StorageWarningCheck(
    @JvmField val storageInfo: AdsViewModel,
    @JvmField val activity: Activity,
    @JvmField val fileGroups: FileSelectionViewModel,
    @JvmField val warningText: MutableState<String>,
    @JvmField val context: Context,
    @JvmField val showWarning: MutableState<Boolean>,
    @JvmField val showCleanup: MutableState<Boolean>,
    @JvmField val totalSpace: MutableState<Long>,
    @JvmField val usedSpace: MutableState<Long>,
    @JvmField val threshold: MutableState<Long>,
    @JvmField val showRecycleBin: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // While isMediaProcessing is true, no state is touched and no ad is scheduled.
        if (!RecycleBinNotificationJobService.isMediaProcessing.value) {
            // Posted to the main thread 1000 ms later, whichever branch below is taken.
            Handler(Looper.getMainLooper()).postDelayed(AdDisplayTask(storageInfo, activity, 0), 1000L)
            val out = ArrayList<MainClass>()
            // Iterates a copy, so the loop works on a snapshot of the groups.
            out.addAll(fileGroups.sortedGroups)
            var size = 0L
            // size ends as the largest byteSize of any item; it stays 0 when there are no groups
            // or items.
            for (mc in out) {
                for (item in mc.list) {
                    val bytes = item.byteSize
                    if (bytes > size) {
                        size = bytes
                    }
                }
            }
            val total = totalSpace.value
            val divisor = 1073741824L
            // Integer division rounds down. For example, 20.9 GiB gives 20, and anything under 1
            // GiB gives 0, which falls into the 0.1 tier.
            val div = (total / divisor).toInt()
            // Share of one gigabyte kept free, growing with the total size in gigabytes
            val bytes: Double = if (div <= 8) 0.1 else {
                if (div <= 16) 0.2 else {
                    if (div <= 32) 0.3 else {
                        if (div <= 64) 0.4 else 0.5
                    }
                }
            }
            // Example: a total of 20 GiB gives the 0.3 tier, so product is 322122547 bytes (0.3 of
            // 1073741824, truncated).
            val product = (1073741824.0 * bytes).toLong()
            // Both checks must pass. With a 20 GiB total and a largest item of 500000000 bytes,
            // usedSpace must reach at least 822122547 here.
            if (usedSpace.value >= RecycleBinScreen.RequiredSpace(threshold) && usedSpace.value >= product + size) {
                // Strictly more than 1 GiB. An item of exactly 1073741824 bytes goes to the
                // cleanup branch.
                if (size > divisor) {
                    val text = context.getResources().getString(R.string.storage_management_limit)
                    warningText.value = text
                    showWarning.value = true
                    showRecycleBin.value = true
                } else {
                    showCleanup.value = true
                    showRecycleBin.value = false
                }
            } else {
                // Reached when either check fails, and also shows the recycle bin option.
                val text2 = context.getResources().getString(R.string.storage_management_insufficient)
                warningText.value = text2
                showWarning.value = true
                showRecycleBin.value = true
            }
        }
    }
}
