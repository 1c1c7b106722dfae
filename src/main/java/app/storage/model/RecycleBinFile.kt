/*
 * One recycled file's id, type, original and bin paths, size and deletion time, plus a Compose
 * selection flag.
 */
package app.storage.model

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import app.prefs.FileType

data class RecycleBinFile(
    val id: Long,
    val fileName: String,
    val fileType: FileType,
    val fileActualPath: String,
    val fileRecycleBinPath: String,
    val fileSize: Long,
    val fileDeleteTime: Long,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and every copy
     * starts unselected.
     */
    val isSelected: MutableState<Boolean> = mutableStateOf(false)
}
