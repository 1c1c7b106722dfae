/*
 * On Android 8.0 and later, restarts the loading of temporary-file data for the current item. When
 * the item's size is non-zero, any active load job is cancelled and the view model is reset. A new
 * job on Dispatchers.Default then calls loadTempData with the current list and item, and is stored
 * in loadJob so that the next run can cancel it. A zero size leaves any running job untouched.
 */
package app.ui

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import app.storage.model.TempFileItem
import app.storage2.FileSelectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TempFileCleanupTask(
    private val viewModel: FileSelectionViewModel,
    private val context: Context,
    private val tempFileItemState: MutableState<TempFileItem>,
    private val tempFileListState: MutableState<List<Any?>>
) {
    fun run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val item = tempFileItemState.value
            val cacheFileList = tempFileListState.value
            val viewModel = viewModel
            val context = context

            if (item.size != 0L) {
                val job = viewModel.loadJob
                if (job != null && job.isActive) job.cancel()

                viewModel.resetState()

                viewModel.loadJob = kotlinx.coroutines.CoroutineScope(Dispatchers.Default).launch {
                    viewModel.loadTempData(cacheFileList, context, item)
                }
            }
        }
    }
}
