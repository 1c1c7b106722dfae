/*
 * Fills the shared storage state in one pass. After a fixed 2.1 s delay it reads total and free
 * space, then collects per-type usage on the IO dispatcher and publishes eight chart slices. It
 * then runs the cache cleaner and hands seven category sizes to the feature cleaner. loading is
 * set false once a positive total is known and true after the slice list is published, and
 * category is emptied before it is refilled.
 */
package app.storage2

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.storage.StorageUsageCollector
import app.storage.StorageUtils
import app.storage.model.ChartSlice
import app.storage.model.FeatureData
import app.storage.model.StorageCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.ColorTokens
import app.storage2.PlayerViewModel as UsageState

class StorageLoader(private val state: UsageState, private val appContext: Context) {

    /**
     * Both are overwritten by each load: cacheFraction is the used share of storage and
     * otherFraction the free share, both computed with StorageUtils.percentOf.
     */
    var cacheFraction = 0f
    var otherFraction = 0f

    suspend fun load() {
        try {
            delay(2100)

            state.totalStorage.value = StorageUtils.getTotalStorage(appContext)
            state.freeStorage.value = StatFs(Environment.getDataDirectory().path).availableBytes
            // A non-positive total ends the load before loading or category change, leaving their
            // previous values in place.
            if (state.totalStorage.value <= 0L) return
            state.loading.value = false

            state.category.value = emptyList()

            val mainStorage = StatFs(Environment.getDataDirectory().path)
            val totalBytes = StorageUtils.getTotalStorage(appContext)
            // Falls back to the data partition size when the total could not be determined
            cacheFraction = StorageUtils.percentOf(
                state.totalStorage.value,
                (if (totalBytes == 0L) mainStorage.totalBytes else totalBytes) - mainStorage.availableBytes
            )
            otherFraction = StorageUtils.percentOf(state.totalStorage.value, state.freeStorage.value)

            val usage = withContext(Dispatchers.IO) { StorageUsageCollector(appContext).collect() }

            val downloads = usage.downloadSizeStructure
            val totalStorage = state.totalStorage.value

            // Each media slice excludes that type's bytes recorded in downloadSizeStructure; for
            // example, 5 GB of images with 1 GB of them in downloads feeds 4 GB into the image
            // share.
            val imagePercent = StorageUtils.percentOf(totalStorage, usage.totalImagesSize - downloads.imageSize)
            val videoPercent = StorageUtils.percentOf(totalStorage, usage.totalVideosSize - downloads.videoSize)
            val audioPercent = StorageUtils.percentOf(totalStorage, usage.totalAudiosSize - downloads.audioSize)
            val docPercent = StorageUtils.percentOf(totalStorage, usage.totalDocumentsSize - downloads.documentSize)
            val appsPercent = StorageUtils.percentOf(totalStorage, usage.totalAppsSize)
            val downloadPercent = StorageUtils.percentOf(totalStorage, downloads.getTotalSize())
            // The gray slice takes the used share not covered by the six categories. A used share
            // of 60 with categories summing to 45 leaves 15, and nothing here keeps it from going
            // below zero.
            val otherPercent = cacheFraction - (imagePercent + videoPercent + audioPercent + docPercent + appsPercent + downloadPercent)

            state.cacheFraction.value = cacheFraction
            state.stats.value = usage

            // The eight slices take ColorTokens' eight chart colours in their declared order.
            val categoryList = listOf(
                ChartSlice(color = ColorTokens.yellow,    fraction = appsPercent),
                ChartSlice(color = ColorTokens.red,       fraction = imagePercent),
                ChartSlice(color = ColorTokens.magenta, fraction = audioPercent),
                ChartSlice(color = ColorTokens.cyan, fraction = videoPercent),
                ChartSlice(color = ColorTokens.orange, fraction = docPercent),
                ChartSlice(color = ColorTokens.pink,      fraction = downloadPercent),
                ChartSlice(color = ColorTokens.gray,  fraction = otherPercent),
                ChartSlice(color = ColorTokens.lavender,  fraction = otherFraction)
            )
            state.category.value = categoryList
            state.loading.value = true

            val cacheSizes = state.cacheCleaner.clearCache(appContext)
            state.cacheSizes.value = cacheSizes

            // The LinkedHashSet keeps these seven entries in insertion order. Unlike the chart,
            // the photo and video sizes here include downloaded files. The two cache categories
            // take the imageSize and videoSize returned by the cache cleaner.
            val featureSet = LinkedHashSet<FeatureData>().apply {
                arrayOf(
                    Pair(StorageCategory.DOWNLOADS, downloads.getTotalSize()),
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
            // Any exception is printed and ends the load, so whatever state was set before the
            // failure stays as it was.
            e.printStackTrace()
        }
    }
}
