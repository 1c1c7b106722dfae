/*
 * Builds one StorageDataSizeStructure for the storage screen from app sizes and MediaStore size
 * queries. App sizes come first and are summed one package at a time, but only when usage-stats
 * permission is granted; otherwise they are zero. With storage permission, the selection clause
 * and its arguments are chosen by API level, six async queries run at once inside coroutineScope,
 * and their results are awaited and folded into download, big-file, screenshot, other-media and
 * compressed totals. Without storage permission every field except the apps size stays zero.
 */
package app.storage

import android.content.Context
import android.content.Intent
import android.os.Build
import app.dialog.hasStoragePermission
import app.dialog.hasUsageStatsPermission
import app.storage.model.DownloadSizeStructure
import app.storage.model.MediaDataSizeStructure
import app.storage.model.StorageDataSizeStructure
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Collects the sizes of all categories of the Storage Screen.
 */
class StorageUsageCollector(
    private val context: Context
) {
    /**
     * coroutineScope waits for every async child before returning, and if any query throws, the
     * remaining ones are cancelled and the exception propagates out of collect.
     */
    suspend fun collect(): StorageDataSizeStructure = coroutineScope {

        // Apps size — sequential
        val totalAppsSize = if (hasUsageStatsPermission(context)) {
            val launcherIntent = Intent(Intent.ACTION_MAIN, null).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Only activities that answer the launcher intent are counted, so apps without a
            // launcher entry add nothing; an app with several launcher activities counts once.
            val apps = context.packageManager.queryIntentActivities(launcherIntent, 0)
                .distinctBy { it.activityInfo.packageName }
            // appsSize is declared outside the try, so if any app fails, the loop stops but the
            // sum reached so far is still returned.
            var appsSize = 0L
            try {
                for (app in apps) {
                    appsSize += getAppSize(context, app)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appsSize
        } else 0L

        // These zero defaults are what the result carries when storage permission is missing.
        var totalImages = MediaDataSizeStructure(0L,0L,0L,0L)
        var downloadsData = DownloadSizeStructure(0L,0L,0L,0L,0L,0L)
        var LScreenData = 0L
        var SCScreenData = 0L
        var towerCData = 0L
        var docsOtherMedia = 0L

        // Only with storage permission
        if (hasStoragePermission(context)) {

            // Parallel launch of 6 coroutines
            val nonEmptyExtensions: String
            // nonEmptyExtensions is always the selection string and nonEmptyMimeTypes its
            // arguments; the placeholder count must match the array length.
            val nonEmptyMimeTypes : Array<String>
            val remainingExtensions: String
            val remainingMimeTypes : Array<String>

            // On R and above the clause is "mime_type IN (?, ...)" with one placeholder per MIME
            // type; below R it matches paths by ending, e.g. "_data LIKE ? OR ..." with "%.pdf"
            // and the rest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                nonEmptyExtensions = StorageUtils.buildInMimeClause(documentMimeTypes.size)
                nonEmptyMimeTypes = documentMimeTypes.toTypedArray()
            } else {
                nonEmptyExtensions = StorageUtils.buildDataLikeClause(documentExtensions.size)
                nonEmptyMimeTypes = StorageUtils.toLikePatterns(documentExtensions)
            }

            // On R and above this pair is identical to the one above; only below R does it differ,
            // using the 15 entries of documentExtensionsWithMedia, which gives 15 LIKE
            // placeholders.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                remainingExtensions = StorageUtils
                    .buildInMimeClause(documentMimeTypes.size)
                remainingMimeTypes = documentMimeTypes.toTypedArray()
            } else {
                remainingExtensions = StorageUtils
                    .buildDataLikeClause(documentExtensionsWithMedia.size)
                remainingMimeTypes = StorageUtils.toLikePatterns(documentExtensionsWithMedia)
            }

            // Each async starts running as soon as it is created, so the six queries overlap; the
            // order of the awaits below does not change that.
            val imageStatsDeferred   = async { getStorageMediaSizes(context,nonEmptyExtensions,nonEmptyMimeTypes) }
            val extMediaDeferred     = async { getOtherMediaSizes(context,nonEmptyExtensions,nonEmptyMimeTypes) }
            val DownDeferred         = async { getDownloadsSizes(context,nonEmptyExtensions,nonEmptyMimeTypes) }
            // The large-files query is the only one given the remaining clause and arguments.
            val LScreenDeferred      = async { getLargeFilesSizes(context,remainingExtensions,remainingMimeTypes) }
            val ScScreenDeferred     = async { getScreenshotsSizes(context,nonEmptyExtensions,nonEmptyMimeTypes) }
            val docsDeferred         = async { getCompressedSizes(context,nonEmptyExtensions,nonEmptyMimeTypes) }

            // 6 results ek saath collect
            totalImages     = imageStatsDeferred.await()
            // await rethrows a failure from its query, which then ends collect.
            val extMediaStats   = extMediaDeferred.await()
            val downImagesStats = DownDeferred.await()
            val LScreenStats    = LScreenDeferred.await()
            val SCScreenStats   = ScScreenDeferred.await()
            // The compressed query's document total becomes totalCompressedFileSize, while
            // docsOtherMedia below becomes totalOtherMediaSize.
            towerCData = docsDeferred.await().totalDocumentsSize
            // Other media is the sum of all four categories returned by the other-media query.
            val mediaSize         = extMediaStats.totalImagesSize + extMediaStats.totalVideosSize + extMediaStats.totalAudiosSize
            docsOtherMedia = extMediaStats.totalDocumentsSize + mediaSize

            val totalDownloadImagesSize = downImagesStats.totalImagesSize
            val totalDownloadVideosSize = downImagesStats.totalVideosSize
            val totalDownloadAudiosSize = downImagesStats.totalAudiosSize
            val totalDownloadDocumentsSize = downImagesStats.totalDocumentsSize
            // The downloads total is the sum of the four per-category download sizes.
            val totalDownloadsStorage= totalDownloadImagesSize+totalDownloadVideosSize+totalDownloadAudiosSize+totalDownloadDocumentsSize
            val totalDownloadApksSize = totalDownloadsStorage - totalDownloadImagesSize  - totalDownloadVideosSize - totalDownloadAudiosSize - totalDownloadDocumentsSize
            downloadsData = DownloadSizeStructure(totalDownloadsStorage,totalDownloadImagesSize,totalDownloadVideosSize,totalDownloadAudiosSize,totalDownloadDocumentsSize,totalDownloadApksSize)

            // Big files count every category returned by the large-files query.
            LScreenData       = LScreenStats.totalImagesSize + LScreenStats.totalAudiosSize + LScreenStats.totalVideosSize  + LScreenStats.totalDocumentsSize
            // Only the images total from the screenshots query is used.
            SCScreenData  = SCScreenStats.totalImagesSize

        }
        // Without storage permission totalImages is still the all-zero default, so the four
        // category fields below are zero.
        val screenshotImagesSizeStats = totalImages
        StorageDataSizeStructure(
            totalImagesSize = screenshotImagesSizeStats.totalImagesSize,
            totalVideosSize = screenshotImagesSizeStats.totalVideosSize,
            totalAudiosSize = screenshotImagesSizeStats.totalAudiosSize,
            totalDocumentsSize = screenshotImagesSizeStats.totalDocumentsSize,
            totalAppsSize = totalAppsSize,
            totalOtherMediaSize = docsOtherMedia,
            downloadSizeStructure = downloadsData,
            totalBigFilesSize = LScreenData,
            totalScreenShotsSize = SCScreenData,
            totalCompressedFileSize = towerCData

            )
    }
}
