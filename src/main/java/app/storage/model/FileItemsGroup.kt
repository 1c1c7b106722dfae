/*
 * Groups file items under a title with a Compose flag for selecting the whole group. Equality and
 * hashing cover the title, the item list and that flag.
 */
package app.storage.model

import androidx.compose.runtime.mutableStateOf

class FileItemsGroup(
    val title:String,
    var items: List<FileItem>
) {
    /**
     * Each group owns its own flag, created false.
     */
    val isAllSelect = mutableStateOf(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItemsGroup) return false
        if (title != other.title) return false
        // List equality checks elements pairwise in order, so the same items in another order make
        // groups unequal.
        if (items != other.items) return false
        if (isAllSelect != other.isAllSelect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + isAllSelect.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileItemsGroup(title=$title, items=$items, isAllSelect=$isAllSelect)"
    }
}
