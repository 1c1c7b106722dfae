package app.storage2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import app.prefs.SortType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SortPrefsViewModel : ViewModel() {

    private val isLoading = MutableStateFlow(false)

    val loadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    // Set on every start of the main storage screen: true when an app-specific external
    // directory lies on removable storage (an SD card).
    val removableStorageAvailable = MutableStateFlow(false)

    fun loadSortPreference(context: Context): Pair<SortType, Boolean> {
        // The stored index defaults to 0. SIZE is used whenever listItem yields nothing for it.
        val index = AppPreferences.ensurePreferences(context)!!.getInt("SortByType", 0)
        val sortType = SortType.entries.getOrNull(index) ?: SortType.SIZE
        // Descending is the default when nothing is stored.
        val isAscending = AppPreferences.ensurePreferences(context)!!
            .getBoolean("SortByTypeIsAscending", false)
        return Pair(sortType, isAscending)
    }

    companion object {
        var instance: SortPrefsViewModel? = null
    }
}
