/*
 * Computes storage usage for a pie chart on StatusViewModel. The total from
 * StorageUtils.getExternalStorageTotal goes into countFlow, and free bytes summed over external
 * volumes outside externalStoragePath go into totalFlow. From these it derives used and free
 * percentages plus four media-category percentages from UiHelpers.getStorageUsage, with the rest
 * of the used share counted as other. The slices are published no sooner than one second after the
 * calculation starts. update logs any caught exception and then sets MainActivity.isAdsEnabled to
 * false.
 */
package app.storage2

import android.content.Context
import android.os.StatFs
import androidx.core.content.ContextCompat
import app.storage.StorageUtils
import app.storage.externalStoragePath
import app.storage.model.ChartSlice
import app.storage.model.SecondaryStorageDataSizeStructure
import app.ui.helpers.UiHelpers
import theme.ColorTokens
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class StorageStatsUpdater(private val viewModel: StatusViewModel, private val appContext: Context) {

    /**
     * These hold the latest percentages between calls; each run of updateStats overwrites all of
     * them before the chart is built.
     */
    private var usedSpace = 0f
    private var freeSpace = 0f
    private var category1Percent = 0f
    private var category2Percent = 0f
    private var category3Percent = 0f
    private var category4Percent = 0f
    private var otherPercent = 0f

    /**
     * This is assigned in updateStats before it is first read, after the total check has passed.
     */
    private lateinit var storageInfo: SecondaryStorageDataSizeStructure


    suspend fun update() {
        try {
            updateStats()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MainActivity.isAdsEnabled = false
    }


    private suspend fun updateStats() {
        val countFlow: MutableStateFlow<Long> = viewModel.countFlow
        val totalFlow: MutableStateFlow<Long> = viewModel.totalFlow

        val privateTotal: Long = StorageUtils.getExternalStorageTotal(appContext)
        countFlow.value = privateTotal

        val extPaths: Array<File?> =
            ContextCompat.getExternalFilesDirs(appContext, null)
        var freeSpaceInSdcard: Long = 0
        val internalStoragePath = externalStoragePath
        // getExternalFilesDirs can return null entries for volumes that are unavailable, so those
        // entries are skipped.
        for (filePath in extPaths) {
            if (filePath != null && filePath.path != null) {
                val fPath: String = filePath.path

                // The comparison ignores case, and only volumes whose path does not begin with the
                // primary storage path add their available bytes.
                if (!fPath.startsWith(internalStoragePath, ignoreCase = true))
                    freeSpaceInSdcard += StatFs(filePath.path).availableBytes
            }
        }
        totalFlow.value = freeSpaceInSdcard


        // A zero or negative total stops here, before loadingFlow or itemFlow change, so no
        // percentage is ever taken of zero.
        if (countFlow.value <= 0L)
            return

        viewModel.loadingFlow.value = false
        viewModel.itemFlow.value = emptyList()

        // The chart is shown no earlier than one second after the calculation starts
        val minDelay = 1000
        val start = System.currentTimeMillis()

        val all: Long = countFlow.value;
        // For example, an all of 64000 and a totalFlow of 10000 give a consumed value of 54000.
        val consumed: Long = all - totalFlow.value
        usedSpace = StorageUtils.percentOf(all, consumed)
        freeSpace = StorageUtils.percentOf(all, totalFlow.value)

        storageInfo = UiHelpers.getStorageUsage(appContext)

        category1Percent = StorageUtils.percentOf(all, storageInfo.totalImagesSize)
        category2Percent = StorageUtils.percentOf(all, storageInfo.totalVideosSize)
        category3Percent = StorageUtils.percentOf(all, storageInfo.totalAudiosSize)
        category4Percent = StorageUtils.percentOf(all, storageInfo.totalDocumentsSize)
        // Whatever part of the used share the four categories don't cover counts as other: a
        // usedSpace of 70 with categories 20, 15, 5 and 10 leaves 20. The result is negative when
        // the categories exceed usedSpace.
        otherPercent =
            usedSpace - (category1Percent + category2Percent + category3Percent + category4Percent)

        // If the calculation took 300 ms, the delay waits the remaining 700 ms. A non-positive
        // argument to delay returns at once.
        val end = start + minDelay
        if (System.currentTimeMillis() < end)
            delay(end - System.currentTimeMillis())


        try {
            viewModel.progressFlow.value = usedSpace
            viewModel.errorFlow.value = storageInfo

            // The slices are added in this order: images, audio, videos, documents, other, free.
            // Audio (category3) comes before videos (category2).
            val items = mutableListOf<ChartSlice>()
            items += ChartSlice(ColorTokens.red, category1Percent)
            items += ChartSlice(ColorTokens.magenta, category3Percent)
            items += ChartSlice(ColorTokens.cyan, category2Percent)
            items += ChartSlice(ColorTokens.orange, category4Percent)
            items += ChartSlice(ColorTokens.gray, otherPercent)
            items += ChartSlice(ColorTokens.lavender, freeSpace)
            viewModel.itemFlow.value = items.toList()

            // loadingFlow is set to true only after itemFlow holds the new slices, reversing the
            // false set before the calculation.
            viewModel.loadingFlow.value = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
