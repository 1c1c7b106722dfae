/*
 * Suspend function object that ignores its scope and passes one category and its size to the
 * shared state's featureCleaner through removeFeature.
 */
package app.storage2

import app.storage.model.StorageCategory
import kotlinx.coroutines.CoroutineScope
import app.storage2.PlayerViewModel as UsageState

class CategoryClearJob(
    private val state: UsageState,
    private val category: StorageCategory,
    private val size: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.featureCleaner.removeFeature(category, size)
    }
}
