package app.storage2

import app.storage.model.StorageCategory
import kotlinx.coroutines.CoroutineScope

class CategoryCheckJob(
    private val state: PlayerViewModel,
    private val category: StorageCategory,
    private val size: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Records the given category and size as scanned.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.featureCleaner.trackFeatureScanned(category, size)
    }
}
