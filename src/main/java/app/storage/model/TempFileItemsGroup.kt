/*
 * Temp items grouped under a title and category, with Compose flags for all-selected and expanded;
 * items is a var inside equals and hashCode.
 */
package app.storage.model

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as MutableState2
import app.prefs.CategoryType

data class TempFileItemsGroup(
    val title: String,
    var items: List<TempFileItem>,
    val isAllSelect: MutableState2<Boolean>,
    val otherCacheType: CategoryType,
    val isExpanded: MutableState2<Boolean>
) {
    /**
     * Both flags start false regardless of the items' own selection.
     */
    constructor(title: String, items: List<TempFileItem>, otherCacheType: CategoryType) : this(
        title,
        items,
        mutableStateOf(false),
        otherCacheType,
        mutableStateOf(false)
    )
}
