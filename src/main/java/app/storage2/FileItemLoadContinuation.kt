/*
 * Hands loading to the owner's featureCleaner, passing this category, the stored delay and true.
 */
package app.storage2

import app.storage.model.StorageCategory

internal class FileItemLoadContinuation(
    private val owner: PlayerViewModel,
    private val fileItem: StorageCategory,
    private val delayMillis: Long
) {
    suspend fun load() {
        owner.featureCleaner.trackFeatureCleaned(fileItem, delayMillis, true)
    }
}
