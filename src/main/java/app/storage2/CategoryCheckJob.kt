package app.storage2

import app.storage.model.StorageCategory

class CategoryCheckJob(
    private val state: UsageState,
    private val category: StorageCategory,
    private val size: Long
) {
    /**
     * Records the given category and size as scanned.
     */
    suspend operator fun invoke() {
        state.featureCleaner.trackFeatureScanned(category, size)
    }
}
