package app.storage

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.prefs.AppPreferences
import app.storage.model.MediaDataSizeStructure

/*
 * The MediaStore size queries of the home screen's storage overview (StorageUsageCollector). Each
 * gets the document filter (selection and its arguments: MIME types IN (…) on R and above, path
 * LIKE suffixes below) and returns the summed sizes per type. A failing query counts 0.
 */

/** Sum of the _size column of the rows of uri matching selection. */
private fun sumSizes(context: Context, uri: Uri, selection: String?, args: Array<String>?): Long {
    var total = 0L
    try {
        context.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.SIZE), selection, args, null
        )?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            while (cursor.moveToNext()) {
                total += cursor.getLong(column)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return total
}

/** "(a) AND (b)", or b alone when a is null; the arguments follow the same order. */
private fun and(selection: String?, extra: String): String =
    if (selection.isNullOrEmpty()) extra else "($selection) AND ($extra)"

/**
 * The four types with one extra condition on every query: images, videos and audio from their
 * collections, documents from the files collection with the document filter.
 */
private fun sizesWhere(
    context: Context,
    documentSelection: String,
    documentArgs: Array<String>,
    extra: String?,
    extraArgs: Array<String>
): MediaDataSizeStructure {
    val mediaSelection = extra
    val mediaArgs = if (extra == null) null else extraArgs
    val documentsSelection = if (extra == null) documentSelection else and(documentSelection, extra)
    return MediaDataSizeStructure(
        sumSizes(context, imageUri, mediaSelection, mediaArgs),
        sumSizes(context, videoUri, mediaSelection, mediaArgs),
        sumSizes(context, audioUri, mediaSelection, mediaArgs),
        sumSizes(context, filesUri, documentsSelection, documentArgs + extraArgs)
    )
}

/** All images, videos, audio files and documents. */
fun getStorageMediaSizes(context: Context, documentSelection: String, documentArgs: Array<String>): MediaDataSizeStructure =
    sizesWhere(context, documentSelection, documentArgs, null, emptyArray())

/**
 * Files that are neither media (image, video, audio, playlist) nor documents, folders left out.
 * Their sum is reported as the documents value; the three media values are 0.
 */
fun getOtherMediaSizes(context: Context, documentSelection: String, documentArgs: Array<String>): MediaDataSizeStructure {
    val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_NONE}" +
        " AND ${MediaStore.Files.FileColumns.MIME_TYPE} IS NOT NULL AND NOT ($documentSelection)"
    return MediaDataSizeStructure(0L, 0L, 0L, sumSizes(context, filesUri, selection, documentArgs))
}

/** The four types, counting only files under a Download folder. */
fun getDownloadsSizes(context: Context, documentSelection: String, documentArgs: Array<String>): MediaDataSizeStructure =
    sizesWhere(
        context, documentSelection, documentArgs,
        "${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%/${android.os.Environment.DIRECTORY_DOWNLOADS}/%")
    )

/**
 * The big-file threshold chosen in the settings: BigFileSizeIndexValue 0..6 = 20/50/100/150/200/500/
 * 1000 MiB, the same table as the big-files list in MediaUtils.
 */
fun bigFileThreshold(context: Context): Long = when (AppPreferences.getBigFileSizeIndexValue(context)) {
        1 -> 50 * 1048576L
        2 -> 100 * 1048576L
        3 -> 150 * 1048576L
        4 -> 200 * 1048576L
        5 -> 500 * 1048576L
        6 -> 1000 * 1048576L
        else -> 20 * 1048576L
    }

/**
 * The document filter: MIME types IN (…) on R and above, path LIKE suffixes below; the selection
 * and its arguments.
 */
fun documentFilter(): Pair<String, Array<String>> =
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        StorageUtils.buildInMimeClause(documentMimeTypes.size) to documentMimeTypes.toTypedArray()
    } else {
        StorageUtils.buildDataLikeClause(documentExtensions.size) to StorageUtils.toLikePatterns(documentExtensions)
    }

/** The four types, counting only files larger than the big-file threshold. */
fun getLargeFilesSizes(context: Context, documentSelection: String, documentArgs: Array<String>): MediaDataSizeStructure {
    val threshold = bigFileThreshold(context)
    return sizesWhere(
        context, documentSelection, documentArgs,
        "${MediaStore.MediaColumns.SIZE} > ?", arrayOf(threshold.toString())
    )
}

/** The four types, counting only files in a Screenshots folder (the caller keeps the images). */
fun getScreenshotsSizes(context: Context, documentSelection: String, documentArgs: Array<String>): MediaDataSizeStructure =
    sizesWhere(
        context, documentSelection, documentArgs,
        "${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%Screenshots/%")
    )

/**
 * Compressed files: the documents that are archives (.zip, the archive type of the document
 * filter). Reported as the documents value; the three media values are 0.
 */
fun getCompressedSizes(context: Context, documentSelection: String, documentArgs: Array<String>): MediaDataSizeStructure =
    MediaDataSizeStructure(
        0L, 0L, 0L,
        sumSizes(
            context, filesUri,
            and(documentSelection, "${MediaStore.MediaColumns.DATA} LIKE ?"),
            documentArgs + arrayOf("%.zip")
        )
    )
