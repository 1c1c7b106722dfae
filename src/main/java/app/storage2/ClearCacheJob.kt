/*
 * Suspend callable that only forwards to the cleaner repository's clearCache.
 */
package app.storage2

class ClearCacheJob(private val cleaner: ProviderViewModel) {
    suspend operator fun invoke() {
        cleaner.repository.clearCache()
    }
}
