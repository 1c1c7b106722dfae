package app.storage2

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.appcompat.widget.w1
import app.storage.StorageUsageCollector
import app.storage.StorageUtils
import app.storage.model.ChartSlice
import app.storage.model.FeatureData
import app.storage.model.StorageCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.ColorTokens

/**
 * Fills the shared UsageState in stages. Any exception stops the remaining stages, and the state
 * keeps whatever was set before the failure.
 */
class StorageLoader(private val state: UsageState, private val appContext: Context) {

    var cacheFraction = 0f
    var otherFraction = 0f

    suspend fun load() {
        try {
            delay(2100)

            state.totalStorage.value = StorageUtils.getTotalStorage(appContext)
            state.freeStorage.value = StatFs(Environment.getDataDirectory().path).availableBytes
            // An unknown total leaves the fractions, categories and stats as they were, and
            // nothing else is loaded.
            if (state.totalStorage.value <= 0L) return
            state.loading.value = false

            state.category.value = emptyList()

            val mainStorage = StatFs(Environment.getDataDirectory().path)
            val totalBytes = StorageUtils.getTotalStorage(appContext)
            // Falls back to the data partition size when the total could not be determined
            cacheFraction = state.totalStorage.value.percentOf(
                (if (totalBytes == 0L) mainStorage.totalBytes else totalBytes) - mainStorage.availableBytes
            )
            otherFraction = state.totalStorage.value.percentOf(state.freeStorage.value)

            val scanner = w1()
            // File scanning blocks, so it runs on the IO dispatcher.
            val usage = withContext(Dispatchers.IO) { StorageUsageCollector(appContext, scanner).collectUsage() }

            val downloads = usage.downloadSizeStructure
            val totalStorage = state.totalStorage.value

            // Download sizes are taken out of each media type because downloads get their own
            // slice. Without this, downloaded media would be counted twice.
            val imagePercent = totalStorage.percentOf(usage.totalImagesSize - downloads.imageSize)
            val videoPercent = totalStorage.percentOf(usage.totalVideosSize - downloads.videoSize)
            val audioPercent = totalStorage.percentOf(usage.totalAudiosSize - downloads.audioSize)
            val docPercent = totalStorage.percentOf(usage.totalDocumentsSize - downloads.documentSize)
            val appsPercent = totalStorage.percentOf(usage.totalAppsSize)
            val downloadPercent = totalStorage.percentOf(downloads.totalSize)
            // Whatever used space the named categories do not cover. The subtraction can go below
            // zero if they add up to more than the used share.
            val otherPercent = cacheFraction - (imagePercent + videoPercent + audioPercent + docPercent + appsPercent + downloadPercent)

            state.cacheFraction.value = cacheFraction
            state.stats.value = usage

            val categoryList = listOf(
                ChartSlice(color = ColorTokens.Apps,      fraction = appsPercent),
                ChartSlice(color = ColorTokens.Images,    fraction = imagePercent),
                ChartSlice(color = ColorTokens.Audios, fraction = audioPercent),
                ChartSlice(color = ColorTokens.Videos, fraction = videoPercent),
                ChartSlice(color = ColorTokens.Documents, fraction = docPercent),
                ChartSlice(color = ColorTokens.Cache,     fraction = downloadPercent),
                ChartSlice(color = ColorTokens.Other,  fraction = otherPercent),
                ChartSlice(color = ColorTokens.Free,       fraction = otherFraction)
            )
            state.category.value = categoryList
            state.loading.value = true

            val cacheSizes = state.cacheCleaner.clearCache(appContext)
            state.cacheSizes.value = cacheSizes

            // Insertion order is kept for cleanFeatures, and entries that compare equal are added
            // only once.
            val featureSet = LinkedHashSet<FeatureData>().apply {
                arrayOf(
                    Pair(StorageCategory.DOWNLOADS, downloads.totalSize),
                    Pair(StorageCategory.PHOTOS, usage.totalImagesSize),
                    Pair(StorageCategory.OTHER_MEDIA, usage.totalOtherMediaSize),
                    Pair(StorageCategory.VIDEOS, usage.totalVideosSize),
                    Pair(StorageCategory.APP_CACHE, cacheSizes.imageSize),
                    Pair(StorageCategory.OTHER_CACHE, cacheSizes.videoSize),
                    Pair(StorageCategory.BIG_FILES, usage.totalBigFilesSize)
                ).forEach { (type, size) -> add(FeatureData(type, size)) }
            }

            state.featureCleaner.cleanFeatures(featureSet)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
