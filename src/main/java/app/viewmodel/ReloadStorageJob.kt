package app.viewmodel

import app.storage2.StorageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reload asked for after the recycle bin dropped expired files: the storage lists are cleared, so
 * the screen's next scan fills them from what is on disk now.
 */
class ReloadStorageJob(
    private val viewModel: StorageViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.job?.cancel()
        viewModel.reset()
    }
}
