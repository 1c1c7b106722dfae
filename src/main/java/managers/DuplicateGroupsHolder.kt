package managers

import app.storage.model.MainClass
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The duplicate-photo groups as last rebuilt by RecycleBinService after a move or delete; each
 * publish replaces the whole list.
 */
object DuplicateGroupsHolder {
    val groups = MutableStateFlow<List<MainClass>>(emptyList())
}
