/*
 * Opens a tapped file in another app. invoke casts its argument according to the variant and
 * returns early for directories. It then builds a view intent for the file's content URI, using
 * the type the content resolver reports, and starts it, falling back to a chooser when no activity
 * resolves the intent. Variant 0 takes an AllFileDetailsData and every other variant takes a
 * FileItem; the three branches otherwise repeat the same steps. Exceptions inside the try are
 * printed and swallowed, so a failed launch shows nothing to the user.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import java.io.File

/**
 * Values other than 0 and 1 reach the else branch, which treats the argument as a FileItem, the
 * same as variant 1.
 */
class FileOpenAction(private val context: Context, private val variant: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val file = p1 as AllFileDetailsData
                try {
                    val f = File(file.path_file)
                    // A directory path launches nothing; the call simply returns.
                    if (f.isDirectory) return
                    val uri: Uri = file.contentUri
                    // The MIME type is asked from the content resolver for the URI, not taken from
                    // the file name. It can be null, which leaves the intent's type unset.
                    val mimeType = context.applicationContext.contentResolver.getType(uri)
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, mimeType)
                        // Read permission lets the receiving app open the content URI. NEW_TASK
                        // allows starting from a context that is not an Activity, and
                        // MULTIPLE_TASK lets repeated opens use separate tasks.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        // When no activity matches, a chooser titled with the open_with string is
                        // started instead.
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)))
                    }
                } catch (e: Exception) {
                    // Any launch failure, such as no activity found, is only printed.
                    e.printStackTrace()
                }
            }
            1 -> {
                val file = p1 as FileItem
                try {
                    val f = File(file.path)
                    if (f.isDirectory) return
                    val uri: Uri = file.contentUri
                    val mimeType = context.applicationContext.contentResolver.getType(uri)
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, mimeType)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val file = p1 as FileItem
                try {
                    val f = File(file.path)
                    if (f.isDirectory) return
                    val uri: Uri = file.contentUri
                    val mimeType = context.applicationContext.contentResolver.getType(uri)
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, mimeType)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
