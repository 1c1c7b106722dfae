/*
 * Describes one listed file by type, title, path, date, size and content Uri, with a Compose
 * selection flag created unselected. Equality, hashing and text form are written by hand so that
 * the flag takes part alongside the constructor values.
 */
package app.storage.model

import app.prefs.FileType
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import java.util.Date

data class FileItem(
    val type: FileType,
    val title: String,
    val path: String,
    val date: Date,
    @JvmField
    val size: Long,
    val contentUri: Uri
) {
    /**
     * Declared in the body, so it is not a constructor parameter; every new item gets its own
     * state, starting false.
     */
    val isSelect = mutableStateOf(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItem) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (path != other.path) return false
        if (date != other.date) return false
        if (size != other.size) return false
        if (contentUri != other.contentUri) return false
        // Compares the state holders, not their current Boolean values.
        if (isSelect != other.isSelect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + contentUri.hashCode()
        result = 31 * result + isSelect.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileItem(type=$type, title=$title, path=$path, date=$date, size=$size, contentUri=$contentUri, isSelect=$isSelect)"
    }
}
