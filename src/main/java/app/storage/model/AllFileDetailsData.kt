/*
 * Holds one media file entry: name, hash text, date, path, byte size, media id, content Uri and a
 * Compose selection flag. It writes equality, hashing and text form by hand. Those three also
 * cover the body field size_file and the fixed fileType, not just the constructor values. Equality
 * and hashing look at the same fields. So changing the var fields hashValue_file or size_file
 * while an instance sits in a hashed collection leaves it filed under its old hash.
 */
package app.storage.model

import app.prefs.FileType
import androidx.compose.runtime.MutableState
import android.net.Uri
import java.util.Arrays
import java.util.Date

/**
 * fileType is always IMAGE. size_file starts empty and is filled in after construction.
 */
data class AllFileDetailsData(val title_file:String, var hashValue_file:String, val lastModified_file:Date, val path_file:String, val selected:MutableState<Boolean>, val byteSize:Long, val mediaId : Long, val contentUri : Uri) {
    var size_file: String = ""
    val fileType: FileType = FileType.IMAGE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllFileDetailsData) return false
        if (title_file != other.title_file) return  false
        if (hashValue_file != other.hashValue_file) return  false
        if (lastModified_file != other.lastModified_file) return  false
        if (path_file != other.path_file) return  false
        if (size_file != other.size_file) return  false
        // Compares the MutableState holders themselves, not the Boolean each one currently holds.
        if (selected != other.selected) return false
        if (byteSize != other.byteSize) return false
        if (mediaId != other.mediaId) return false
        if (fileType != other.fileType) return false
        if (contentUri != other.contentUri) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title_file.hashCode()
        result = 31 * result + hashValue_file.hashCode()
        result = 31 * result + lastModified_file.hashCode()
        result = 31 * result + path_file.hashCode()
        result = 31 * result + size_file.hashCode()
        // fixed isChecked (false) and groupByHash_file (0)
        result = 31 * result + false.hashCode()
        result = 31 * result
        result = 31 * result + selected.hashCode()
        result = 31 * result + byteSize.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + fileType.hashCode()
        // fixed byteArray (null), height (0) and width (0)
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + contentUri.hashCode()
        // fixed blurryVariance (null)
        result = 31 * result
        return result
    }

    override fun toString(): String {
        // Arrays.toString on a null array yields the text "null", so byteArray always prints as
        // null here.
        return "AllFileDetailsData(title_file=$title_file, hashValue_file=$hashValue_file, lastModified_file=$lastModified_file, path_file=$path_file, size_file=$size_file, isChecked=false, groupByHash_file=0, selected=$selected, byteSize=$byteSize, mediaId=$mediaId, fileType=$fileType, byteArray=${Arrays.toString(null as ByteArray?)}, height=0, width=0, contentUri=$contentUri, blurryVariance=null)"
    }


}
