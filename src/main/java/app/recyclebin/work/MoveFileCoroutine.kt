/*
 * Restores one recycle-bin entry by copying the binned file back to its original path. It then
 * removes the binned copy and its media entry, deletes the database row and registers the restored
 * file with the media store. Nothing happens unless a recycle-bin directory is configured. IO
 * failures during the copy are caught and leave the success flag false, so the later steps are
 * skipped and the caller's boolean holder is left untouched.
 */
package app.recyclebin.work

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.prefs.AppPreferences
import app.prefs.FileType
import app.storage.audioUri
import app.storage.filesUri
import app.storage.imageUri
import app.storage.videoUri
import app.storage.model.RecycleBinFile
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

internal suspend fun RecycleBinService.moveFileCoroutine(
    service: RecycleBinService,
    resolver: ContentResolver,
    fileInfo: RecycleBinFile,
    context: Context,
    deleted: Ref.BooleanRef
) {
    val recycleBinManager = service.recycleBinManager
    var isRecycleSuccess = false
    val fileType = fileInfo.fileType
    val originalPath = fileInfo.fileActualPath
    val deleteRecycleBinPath = fileInfo.fileRecycleBinPath

    // With no recycle-bin directory set, isRecycleSuccess stays false and the function returns
    // without touching files, database or media store.
    if (AppPreferences.recycleBinDir != null) {
        try {
            val file = File(originalPath)
            val recycleFile = File(deleteRecycleBinPath)
            val parentFile = file.parent?.let { File(it) }
            // Missing parent folders are created so FileOutputStream can open the original path; a
            // path with no parent skips this step.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            val sourceFile = if (!recycleFile.exists()) File(recycleFile.path) else recycleFile
            // Copy the file from the recycle bin back to its original location
            val copied = FileInputStream(sourceFile).use { input ->
                FileOutputStream(file).use { output ->
                    try {
                        input.copyTo(output)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            }
            // The binned copy and its media entry are removed only after a complete copy, so a
            // failed copy keeps the file in the bin.
            if (copied) {
                recycleBinManager.deleteFileAndMediaEntry(
                    resolver,
                    fileType,
                    deleteRecycleBinPath
                )
            }
            isRecycleSuccess = copied
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    if(isRecycleSuccess) {
        // The row is deleted before the media-store insert, so an exception caught below still
        // leaves the entry gone from the bin and deleted set to true.
        service.recycleBinDao.myDatabaseDao.deleteFile(fileInfo.id)
        try {
            // The when has no else branch, so adding a FileType value will not compile until a
            // collection is chosen for it.
            val collection: Uri = when(fileType) {
                FileType.IMAGE -> imageUri
                FileType.AUDIO -> audioUri
                FileType.VIDEO -> videoUri
                FileType.DOCUMENT -> filesUri
            }

            originalPath.let { path ->
                val urip = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider", File(path)
                )

                val mimeType = resolver.getType(urip)

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileInfo.fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.DATA, path)
                }
                resolver.insert(collection, contentValues)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        deleted.element = true
    }
}
