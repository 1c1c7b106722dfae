package app.ui

import android.content.Context
import app.prefs.FileType
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The icon drawn for a file that shows no thumbnail (the header of the preview cards in app/ui2):
 * one per file type; an archive (the app's only archive extension, .zip) gets the compressed-files
 * icon, as the compressed-files category does.
 */
object FileIcons {
    @JvmStatic
    fun getFileIconRes(context: Context, type: FileType, path: String): Int {
        if (path.endsWith(".zip", ignoreCase = true)) return R.drawable.file_icon_compressed
        return when (type) {
            FileType.IMAGE -> R.drawable.file_icon_image
            FileType.VIDEO -> R.drawable.file_icon_video
            FileType.AUDIO -> R.drawable.file_icon_audio
            FileType.DOCUMENT -> R.drawable.file_icon_document
        }
    }
}

/** [FileIcons.getFileIconRes] under the name GridItemContent calls it by (a file's type and name). */
fun getFileIcon(context: Context, type: FileType, name: String): Int = FileIcons.getFileIconRes(context, type, name)
