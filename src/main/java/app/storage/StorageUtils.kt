/*
 * Holds the document type lists, MediaStore content URIs and helpers that the storage size queries
 * and screens share. The clause builders return SQL selection strings with one ? per value, meant
 * to be paired with an argument array of the same length: documentMimeTypes for the IN clause, or
 * toLikePatterns output for the LIKE clause. The remaining helpers format byte counts, sum file
 * sizes on disk, read total internal and external volume sizes, and compute percentages.
 */
package app.storage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.text.format.Formatter
import androidx.core.content.ContextCompat
import app.prefs.AppUtils
import java.io.File

/**
 * List of common Non MEDIA DATA Type files MIME types
 */
val documentMimeTypes = listOf(
    "application/pdf",
    "text/plain",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.android.package-archive",
    "application/zip",
    "text/rtf",
)

/**
 * The same eleven types in the same order as documentMimeTypes, written as file-name endings for
 * path matching with LIKE.
 */
val documentExtensions = listOf(
    ".pdf",
    ".txt",
    ".ppt",
    ".pptx",
    ".xls",
    ".xlsx",
    ".doc",
    ".docx",
    ".apk",
    ".zip",
    ".rtf"
)

/**
 * Fifteen entries with ".apk" listed twice; the duplicate only adds a second identical OR term, so
 * a matching row is still returned once.
 */
val documentExtensionsWithMedia = listOf(
    // Documents
    ".pdf", ".txt", ".ppt", ".pptx", ".xls", ".xlsx",
    ".doc", ".docx", ".apk", ".zip", ".rtf",
    // Other media
    ".tiff", ".psd",
    ".apk", ".wmv"
);
/**
 * Read once when the top-level properties of this file are first initialized, not on each use.
 */
val externalStoragePath = Environment.getExternalStorageDirectory().path

/**
 * On Q and above the URI comes from getContentUri with VOLUME_EXTERNAL; older versions use the
 * fixed EXTERNAL_CONTENT_URI constant.
 */
val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
} else {
    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}

val videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
} else {
    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
}

val audioUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
} else {
    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
}


/**
 * Uses the literal volume name "external" on every API level.
 */
val filesUri = MediaStore.Files.getContentUri("external")

object StorageUtils {
    /**
     * Build the `NOT IN` MIME clause for given MIME types count
     */
    fun buildNotInMimeClause(
        count: Int
    ): String {
        // Example with count 3: the loop gives "mime_type NOT IN (?, ?, ?, " and the delete trims
        // the trailing ", " before ")" is added.
        val clause = StringBuilder("${MediaStore.Files.FileColumns.MIME_TYPE} NOT IN (")
        for (i in 0 until count) clause.append("?, ")
        // Expects count of at least one, since this delete assumes a trailing ", " is present.
        clause.delete(clause.length - 2, clause.length)
        clause.append(")")
        return clause.toString()
    }

    /**
     * Build the `IN` MIME clause for given MIME types
     */
    fun buildInMimeClause(count: Int): String {
        // Built the same way as the NOT IN clause; count 2 gives "mime_type IN (?, ?)", and count
        // should be at least one.
        val clause = StringBuilder("${MediaStore.Files.FileColumns.MIME_TYPE} IN (")
        for (i in 0 until count) clause.append("?, ")
        clause.delete(clause.length - 2, clause.length)
        clause.append(")")
        return clause.toString()
    }

    /**
     * Build the `_data LIKE` clause, joined by `OR`, for given extensions count
     */
    fun buildDataLikeClause(
        count: Int
    ): String {
        val clause = StringBuilder()

        // Count 0 returns an empty string; count 2 returns "_data LIKE ? OR _data LIKE ?".
        if (count > 0) {
            clause.append("${MediaStore.Files.FileColumns.DATA} LIKE ?")
            for (i in 1 until count) {
                clause.append(" OR ${MediaStore.Files.FileColumns.DATA} LIKE ?")
            }
        }

        return clause.toString()
    }

    /**
     * Turns extensions into `LIKE` patterns matching the end of a path
     */
    fun toLikePatterns(
        remainingExtensionTypes: List<String>
    ): Array<String> {
        val patterns = mutableListOf<String>()
        // The leading "%" makes each pattern match any path ending in the extension, e.g. ".pdf"
        // becomes "%.pdf".
        remainingExtensionTypes.forEach { patterns.add("%$it") }
        return patterns.toTypedArray()
    }

    // Falls back to decimal units only if the platform formatter throws; e.g. 1_500_000 gives
    // "1.50 MB".
    fun formatSize(context: Context, size: Long): String {
        return try {
            Formatter.formatFileSize(context, size)
        } catch (e: Exception) {
            when {
                size >= 1_000_000_000 -> String.format("%.2f GB", size / 1_000_000_000.0)
                size >= 1_000_000 -> String.format("%.2f MB", size / 1_000_000.0)
                size >= 1_000     -> String.format("%.2f KB", size / 1_000.0)
                else              -> "$size B"
            }
        }
    }

    // Returns null when the package is not installed; other exceptions are not caught here.
    fun getAppIcon(context: Context, packageName: String) = try {
        val pm  = context.packageManager
        val ai  = pm.getApplicationInfo(packageName, 0)
        pm.getApplicationIcon(ai)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }

    @JvmStatic
    fun formatBytes(bytes: Long): String {
        val isSamsung28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                Build.MANUFACTURER == "samsung"
        // k*k*k is at most 1024^3 = 1,073,741,824, which still fits in Int, so the products do not
        // overflow. Example: 1_500_000 bytes gives "1.50 MB" with k = 1000 but "1.43 MB" with k =
        // 1024.
        val k = if (isSamsung28) 1024 else 1000
        return when {
            bytes >= k * k * k -> "%.2f GB".format(bytes / (k * k * k).toDouble())
            bytes >= k * k     -> "%.2f MB".format(bytes / (k * k).toDouble())
            bytes >= k         -> "%.2f KB".format(bytes / k.toDouble())
            else               -> "$bytes B"
        }
    }

    /**
     * Sums the size of the file or directory at [path]. Nested directories are
     * always summed with [recursive] = false, which only counts files whose
     * `daysSince` is above zero.
     */
    fun computeSize(path: String, recursive: Boolean): Long {
        // A missing path returns 0, and a directory that cannot be listed (listFiles is null) adds
        // 0.
        var size: Long = 0
        val dir = File(path)
        // With recursive true, files directly inside the directory, or a single file at path, are
        // counted whatever their age.
        if (recursive) {
            if (dir.exists()) {
                if (dir.isDirectory) {
                    val fileList = dir.listFiles()
                    if (fileList != null) {
                        for (file in fileList) {
                            if (file.isDirectory) {
                                size += computeSize(file.path, false)
                            } else {
                                size += file.length()
                            }
                        }
                    }
                } else {
                    size = dir.length()
                }
            }
        }
        else if (dir.exists()) {
            if (dir.isDirectory) {
                val fileList = dir.listFiles()
                if (fileList != null) {
                    for (file in fileList) {
                        if (file.isDirectory) {
                            size += computeSize(file.path, false)
                        } else {
                            val fileModifiedTimestamp = file.lastModified()
                            val fileLastModifiedDays = AppUtils.daysSince(fileModifiedTimestamp)

                            if (fileLastModifiedDays > 0)
                                size += file.length()
                        }
                    }
                }
            } else
            {
                val fileModifiedTimestamp = dir.lastModified()
                val fileLastModifiedDays = AppUtils.daysSince(fileModifiedTimestamp)

                if (fileLastModifiedDays > 0)
                    size = dir.length()
            }
        }
        return size
    }

    fun getTotalStorage(context: Context): Long {
        return try {
            // On O and above the size comes from StorageStatsManager for the volume holding the
            // data directory; older versions multiply StatFs block count by block size. Any
            // exception gives 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val ssm = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val uuid = sm.getUuidForPath(Environment.getDataDirectory())
                ssm.getTotalBytes(uuid)
            } else {
                val stat = StatFs(Environment.getDataDirectory().path)
                stat.blockCountLong * stat.blockSizeLong
            }
        } catch (e: Exception) { 0L }
    }

    // Sums the total bytes of each app-specific external directory whose path does not start with
    // externalStoragePath (ignoring case), so the primary shared storage is left out.
    fun getExternalStorageTotal(context: Context): Long {
        val externalDirs = ContextCompat.getExternalFilesDirs(context, null)
        var totalSize = 0L

        for (dir in externalDirs) {
            // getExternalFilesDirs can hold null entries for volumes that are not available; they
            // are skipped.
            if (dir != null) {
                try {
                    val path = dir.path
                    if (path != null && !path.startsWith(externalStoragePath, true)) {
                            totalSize += StatFs(dir.path).totalBytes

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return totalSize
    }

    // A total of zero or less gives 0f instead of dividing; part 250 of total 1000 gives 25.0.
    fun percentOf(total: Long, part: Long): Float =
        if (total > 0) ((part.toDouble() / total.toDouble()) * 100).toFloat()
        else 0f

}
