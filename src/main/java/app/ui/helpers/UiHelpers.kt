package app.ui.helpers

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.Composer
import app.prefs.AppPreferences
import app.prefs.ScanConfig
import app.support.call
import app.ui.SecondaryStorageFiles
import app.storage.audioUri
import app.storage.bigFileThreshold
import app.storage.documentFilter
import app.storage.externalStoragePath
import app.storage.filesUri
import app.storage.imageUri
import app.storage.model.SecondaryStorageDataSizeStructure
import app.storage.videoUri

object UiHelpers {

    /** The SD-card list of one type, compiled form (SecondaryStorageContent, DispatchFunction). */
    @JvmStatic
    fun RecycleBinContent(config: ScanConfig, composer: Composer, changed: Int) {
        composer.call { SecondaryStorageFiles(config) }
    }

    /**
     * Per-type sizes of the files on removable volumes (the SD card): the MediaStore rows that lie
     * outside the primary shared storage and outside hidden folders, the rows the SD-card file
     * lists show (MediaUtils.queryMediaFiles). Documents use the document filter (MIME types on R
     * and above, path suffixes below); big files are those above the threshold chosen in the
     * settings; screenshots are images in a Screenshots folder. A failing query counts 0.
     */
    fun getStorageUsage(context: Context): SecondaryStorageDataSizeStructure {
        val (documentSelection, documentArgs) = documentFilter()
        val threshold = bigFileThreshold(context)
        val bigSelection = "${MediaStore.MediaColumns.SIZE} > ?"
        val bigArgs = arrayOf(threshold.toString())
        val images = sumOutsidePrimary(context, imageUri, null, emptyArray())
        val videos = sumOutsidePrimary(context, videoUri, null, emptyArray())
        val audios = sumOutsidePrimary(context, audioUri, null, emptyArray())
        val documents = sumOutsidePrimary(context, filesUri, documentSelection, documentArgs)
        val bigFiles = sumOutsidePrimary(context, imageUri, bigSelection, bigArgs) +
            sumOutsidePrimary(context, videoUri, bigSelection, bigArgs) +
            sumOutsidePrimary(context, audioUri, bigSelection, bigArgs) +
            sumOutsidePrimary(context, filesUri, "($documentSelection) AND $bigSelection", documentArgs + bigArgs)
        val screenshots = sumOutsidePrimary(context, imageUri, "${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%Screenshots/%"))
        return SecondaryStorageDataSizeStructure(images, videos, audios, documents, bigFiles, screenshots)
    }

    /** Sum of the _size column of the rows of uri matching selection that are not on primary storage. */
    private fun sumOutsidePrimary(context: Context, uri: Uri, selection: String?, args: Array<String>): Long {
        var total = 0L
        try {
            context.contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE), selection,
                if (selection == null) null else args, null
            )?.use { cursor ->
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                while (cursor.moveToNext()) {
                    val path = cursor.getString(dataColumn) ?: continue
                    if (path.contains("/.") || path.startsWith(externalStoragePath, ignoreCase = true)) continue
                    total += cursor.getLong(sizeColumn)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return total
    }
}
