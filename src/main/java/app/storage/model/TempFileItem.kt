package app.storage.model

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import app.prefs.CacheType

data class TempFileItem(
    val type: CacheType?,
    val title: String,
    val path: String,
    val size: Long,
    val isSelect: MutableState<Boolean>) {
    /**
     * Items built through this constructor start selected; use the primary constructor for another
     * start.
     */
    constructor(type: CacheType?, title: String, path: String, size: Long) : this(
        title = title,
        path = path,
        size = size,
        isSelect = mutableStateOf(true),
        type = type
    )
}
