package app.storage

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.Formatter
import androidx.compose.runtime.mutableStateOf
import app.prefs.AppPreferences
import app.prefs.CacheType
import app.prefs.FileCategory
import app.prefs.FileType
import app.prefs.ItemOption
import app.storage.model.FileItem
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItemsGroup
import app.storage.model.MainClass
import app.storage.model.TempFileItem
import app.storage.model.TempFileItemsGroup
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/*
 * The lists of the storage-data screen (ScanCoordinator, through FileSelectionViewModel.eventChannel)
 * and of the temp-data screen (CacheSizeLoader, through FileSelectionViewModel.mutexScope).
 */

/**
 * The files of one category on the device, newest first, as the home screen's sizes count them
 * (MediaStoreSizes): images, videos and audio from their collections, documents from the files
 * collection with the document filter; screenshots are images in a Screenshots folder, downloads
 * the four types under a Download folder, big files the four types above the threshold chosen in
 * the settings, other media the files that are neither media nor documents, compressed files the
 * .zip documents; ALL lists the four types. Files in hidden folders are left out, and so are the
 * types and the size band excluded in the filters (big files: the types of its own filter). The groups follow
 * the group-by setting the same way as the SD-card lists (MediaUtils.queryMediaFiles): by month, by
 * year, or one group with every file.
 */
suspend fun CacheCleaner.scan(context: Context, category: FileCategory): Pair<List<FileItemsGroup>, List<FileItem>> =
    withContext(Dispatchers.IO) {
        val (documentSelection, documentArgs) = documentFilter()
        val files = mutableListOf<FileItem>()
        fun collect(uri: Uri, type: FileType, selection: String?, args: Array<String>) {
            // The user's exclusions (types, size band) apply to every list but big files, which
            // has its own threshold and type filter, as in MediaUtils.queryMediaFiles.
            if (category == FileCategory.BIG_FILES) {
                if (bigFilesTakes(context, type)) queryFiles(context, uri, type, selection, args, files)
            } else {
                val (filtered, filteredArgs) = withExclusions(context, type, selection, args)
                queryFiles(context, uri, type, filtered, filteredArgs, files)
            }
        }
        // The four types with one extra condition each (none when extra is null).
        fun collectAll(extra: String?, extraArgs: Array<String>) {
            collect(imageUri, FileType.IMAGE, extra, extraArgs)
            collect(videoUri, FileType.VIDEO, extra, extraArgs)
            collect(audioUri, FileType.AUDIO, extra, extraArgs)
            collect(
                filesUri, FileType.DOCUMENT,
                if (extra == null) documentSelection else "($documentSelection) AND ($extra)",
                documentArgs + extraArgs
            )
        }
        when (category) {
            FileCategory.IMAGE -> collect(imageUri, FileType.IMAGE, null, emptyArray())
            FileCategory.VIDEO -> collect(videoUri, FileType.VIDEO, null, emptyArray())
            FileCategory.AUDIO -> collect(audioUri, FileType.AUDIO, null, emptyArray())
            FileCategory.DOCUMENT -> collect(filesUri, FileType.DOCUMENT, documentSelection, documentArgs)
            FileCategory.SCREEN_SHOTS ->
                collect(imageUri, FileType.IMAGE, "${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%Screenshots/%"))
            FileCategory.DOWNLOADS ->
                collectAll("${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%/${Environment.DIRECTORY_DOWNLOADS}/%"))
            FileCategory.BIG_FILES -> {
                val threshold = bigFileThreshold(context)
                collectAll("${MediaStore.MediaColumns.SIZE} > ?", arrayOf(threshold.toString()))
            }
            FileCategory.OTHER_MEDIA -> collect(
                filesUri, FileType.DOCUMENT,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_NONE}" +
                    " AND ${MediaStore.Files.FileColumns.MIME_TYPE} IS NOT NULL AND NOT ($documentSelection)",
                documentArgs
            )
            FileCategory.COMPRESSED_FILES -> collect(
                filesUri, FileType.DOCUMENT,
                "($documentSelection) AND (${MediaStore.MediaColumns.DATA} LIKE ?)",
                documentArgs + arrayOf("%.zip")
            )
            FileCategory.ALL -> collectAll(null, emptyArray())
        }
        files.sortByDescending { it.date }
        Pair(groupFiles(context, files), files.toList())
    }

/** Adds the rows of uri matching selection, outside hidden folders, to files. */
private fun queryFiles(
    context: Context, uri: Uri, type: FileType, selection: String?, args: Array<String>, files: MutableList<FileItem>
) {
    try {
        context.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA), selection,
            if (selection == null) null else args, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(pathColumn) ?: continue
                if (path.contains("/.")) continue
                val file = File(path)
                files += FileItem(
                    type = type,
                    title = file.name,
                    path = path,
                    date = Date(file.lastModified()),
                    size = file.length(),
                    contentUri = ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Month or year groups, newest first, or one group titled "All files", per the group-by setting. */
private fun groupFiles(context: Context, files: List<FileItem>): List<FileItemsGroup> =
    when (AppPreferences.getGroupByType(context)) {
        ItemOption.DATE -> {
            val key = SimpleDateFormat("MM/yyyy", Locale.ENGLISH)
            val title = SimpleDateFormat("MMM yyyy", Locale.getDefault())
            files.groupBy { key.format(it.date) }.values
                .map { FileItemsGroup(title = title.format(it.first().date), items = it) }
                .sortedWith(DateComparator(title, 3)).reversed()
        }
        ItemOption.YEAR -> {
            val key = SimpleDateFormat("yyyy", Locale.ENGLISH)
            val title = SimpleDateFormat("yyyy", Locale.getDefault())
            files.groupBy { key.format(it.date) }.values
                .map { FileItemsGroup(title = title.format(it.first().date), items = it) }
                .sortedWith(DateComparator(title, 2)).reversed()
        }
        else -> listOf(FileItemsGroup(title = context.getString(R.string.all_files_txt), items = files))
    }

/** The apps' caches: one item per launchable app with a non-empty cache (AppCacheQuery). */
suspend fun CacheCleaner.scanAppCache(context: Context): List<TempFileItem> =
    AppCacheQuery(context, this).query().first

/**
 * The "other cache" list: every item, the Cache / Obsolete files / Misc groups, and the size of
 * the leftover app folders (StorageBreakdownLoader).
 */
suspend fun CacheCleaner.scanOtherCache(context: Context): Triple<List<TempFileItem>, List<TempFileItemsGroup>, Long> =
    StorageBreakdownLoader(this, context).load()

/**
 * The thumbnail caches: the jpg, jpeg and png files directly inside the thumbnail folders
 * (.thumbnails, .thumbs, .thumbnails_txt) found anywhere on shared storage.
 */
suspend fun CacheCleaner.getTempFiles(): List<TempFileItem> = withContext(Dispatchers.IO) {
    val thumbnailFolders = ArrayList<File>()
    DirectoryScanTask(this@getTempFiles, Environment.getExternalStorageDirectory(), thumbnailFolders).invoke()
    thumbnailFolders.flatMap { folder ->
        folder.listFiles()?.filter {
            it.isFile && (it.extension.equals("jpg", ignoreCase = true) ||
                it.extension.equals("jpeg", ignoreCase = true) ||
                it.extension.equals("png", ignoreCase = true))
        }.orEmpty().map { TempFileItem(CacheType.THUMBNAIL, it.name, it.absolutePath, it.length()) }
    }
}

/**
 * The duplicate photos: the images (outside hidden folders) whose content is identical, one group
 * per content, newest first. Only images of equal size are compared, by an MD5 digest of their
 * bytes. In each group the first photo is kept and the others start selected for removal, and the
 * group starts selected (as RecycleBinService groups duplicates).
 */
suspend fun CacheCleaner.loadItems(context: Context): List<MainClass> = withContext(Dispatchers.IO) {
    val images = mutableListOf<FileItem>()
    queryFiles(context, imageUri, FileType.IMAGE, null, emptyArray(), images)
    val groups = mutableListOf<MainClass>()
    var groupId = 1
    for (sameSize in images.groupBy { it.size }.values) {
        if (sameSize.size < 2 || sameSize.first().size <= 0L) continue
        val hashes = sameSize.associate { it.path to fileSizeText(File(it.path)) }
        for ((hash, sameContent) in sameSize.groupBy { hashes.getValue(it.path) }) {
            // Files that could not be read are never taken for duplicates.
            if (hash.isEmpty() || sameContent.size < 2) continue
            val files = sameContent.mapIndexed { index, item ->
                AllFileDetailsData(
                    item.title, hash, item.date, item.path, mutableStateOf(index != 0), item.size,
                    ContentUris.parseId(item.contentUri), item.contentUri
                ).apply { size_file = Formatter.formatShortFileSize(context, item.size) }
            }
            groups += MainClass(groupId, files, files.size, mutableStateOf(true), files.first().byteSize)
            groupId++
        }
    }
    groups
}

/** MD5 of the file's bytes as hex, the duplicate key (ChunkedSizeDispatcher's hashValue); "" when the file cannot be read. */
internal fun CacheCleaner.fileSizeText(file: File): String = try {
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    digest.digest().joinToString("") { "%02x".format(it) }
} catch (e: Exception) {
    ""
}
