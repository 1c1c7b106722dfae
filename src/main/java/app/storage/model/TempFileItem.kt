/*
 * One temp or cache entry whose Compose selection flag is in the primary constructor, so equals
 * and copy include it.
 */
package app.storage.model

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as MutableState2
import app.prefs.CacheType

data class TempFileItem(
    val type: CacheType?,
    val title: String,
    val path: String,
    val size: Long,
    val isSelect: MutableState2<Boolean>) {
    /**
     * Starts the item selected, and copy reuses that MutableState, so copies share selection.
     */
    constructor(type: CacheType?, title: String, path: String, size: Long) : this(
        title = title,
        path = path,
        size = size,
        isSelect = mutableStateOf(true),
        type = type
    )
}
