package app.storage

import android.content.Context
import app.prefs.AppPreferences
import app.prefs.FileType

/*
 * The filters of the storage-data screen applied to the category lists (CacheCleaner.scan), by the
 * rules MediaUtils.queryMediaFiles applies to the SD-card lists.
 */

/**
 * MIME types of the file types the user excluded for type (ExcludeImage/Video/Audio/Document
 * TypesList), with the labels MediaUtils.queryMediaFiles maps.
 */
fun excludedMimeTypes(context: Context, type: FileType): List<String> {
    val mimes = mutableListOf<String>()
    when (type) {
        FileType.IMAGE -> for (label in AppPreferences.getExcludeImageTypesList(context)) when (label) {
            ".BMP" -> mimes.add("image/x-ms-bmp")
            ".DNG" -> mimes.add("image/x-adobe-dng")
            ".GIF" -> mimes.add("image/gif")
            ".JPG", ".JPG (.JPEG)" -> mimes.add("image/jpeg")
            ".PNG" -> mimes.add("image/png")
            ".PSD" -> mimes.add("image/x-photoshop")
            ".TIFF" -> mimes.add("image/tiff")
        }
        FileType.VIDEO -> for (label in AppPreferences.getExcludeVideoTypesList(context)) when (label) {
            ".AVI" -> mimes.add("video/avi")
            ".MKV" -> mimes.add("video/x-matroska")
            ".MP4" -> mimes.add("video/mp4")
            ".WMV" -> mimes.add("video/x-ms-wmv")
            ".WEBM" -> mimes.add("video/webm")
        }
        FileType.AUDIO -> for (label in AppPreferences.getExcludeAudioTypesList(context)) when (label) {
            ".MP3" -> mimes.add("audio/mpeg")
            ".WAV" -> mimes.add("audio/x-wav")
            ".OGG" -> { mimes.add("audio/ogg"); mimes.add("application/ogg") }
        }
        FileType.DOCUMENT -> for (label in AppPreferences.getExcludeDocumentTypesList(context)) when (label) {
            ".RTF" -> mimes.add("text/rtf")
            ".ZIP" -> mimes.add("application/zip")
            ".APK" -> mimes.add("application/vnd.android.package-archive")
            ".TXT" -> mimes.add("text/plain")
            ".DOC", ".DOC (.DOCX)" -> { mimes.add("application/msword"); mimes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document") }
            ".PDF" -> mimes.add("application/pdf")
            ".PPT", ".PPT (.PPTX)" -> { mimes.add("application/vnd.ms-powerpoint"); mimes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation") }
            ".XLS", ".XLS (.XLSX)" -> { mimes.add("application/vnd.ms-excel"); mimes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") }
        }
    }
    return mimes.distinct()
}

/**
 * selection with the user's exclusions added: the excluded types' MIME types left out, and the
 * size band of ExcludeFileSizeIndexValue left out (1: 0-2 MiB, 2: 2-5, 3: 5-50, 4: 50-250, 5: 250
 * MiB and above), as MediaUtils.queryMediaFiles combines them: the given selection first, then the
 * type clause, then the size clause, each with its own arguments in that order.
 */
fun withExclusions(context: Context, type: FileType, selection: String?, args: Array<String>): Pair<String?, Array<String>> {
    val clauses = mutableListOf<String>()
    var allArgs = arrayOf<String>()
    if (selection != null) { clauses += "($selection)"; allArgs += args }
    val mimes = excludedMimeTypes(context, type)
    if (mimes.isNotEmpty()) { clauses += "(" + StorageUtils.buildNotInMimeClause(mimes.size) + ")"; allArgs += mimes }
    val mib = 1048576L
    when (AppPreferences.getExcludeFileSizeIndexValue(context)) {
        1 -> { clauses += "(_size < ? OR _size > ?)"; allArgs += arrayOf("0", (2 * mib).toString()) }
        2 -> { clauses += "(_size < ? OR _size > ?)"; allArgs += arrayOf((2 * mib).toString(), (5 * mib).toString()) }
        3 -> { clauses += "(_size < ? OR _size > ?)"; allArgs += arrayOf((5 * mib).toString(), (50 * mib).toString()) }
        4 -> { clauses += "(_size < ? OR _size > ?)"; allArgs += arrayOf((50 * mib).toString(), (250 * mib).toString()) }
        5 -> { clauses += "_size < ?"; allArgs += arrayOf((250 * mib).toString()) }
    }
    return (if (clauses.isEmpty()) null else clauses.joinToString(" AND ")) to allArgs
}

/** Whether the big-files type filter (BigFilesFilterByType: PHOTO/IMAGE, AUDIO, VIDEO, DOCUMENT) takes in type. */
fun bigFilesTakes(context: Context, type: FileType): Boolean =
    AppPreferences.getBigFilesFilterByType(context).any { value ->
        when (type) {
            FileType.IMAGE -> value.startsWith("IMAGE") || value.startsWith("PHOTO")
            else -> value.startsWith(type.name)
        }
    }
