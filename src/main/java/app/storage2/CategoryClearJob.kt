package app.storage2

import app.storage.model.StorageCategory

class CategoryClearJob(
    private val state: UsageState,
    private val category: StorageCategory,
    private val size: Long
) {
    /**
     * Removes the given category and size from the feature cleaner.
     */
    suspend operator fun invoke() {
        state.featureCleaner.removeFeature(category, size)
    }
}
