package app.storage2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import app.prefs.SortType
import app.util.ListUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SortPrefsViewModel : ViewModel() {

    private val isLoading = MutableStateFlow(false)

    val loadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    fun loadSortPreference(context: Context): Pair<SortType, Boolean> {
        // The stored index defaults to 0. SIZE is used whenever listItem yields nothing for it.
        val index = AppPreferences.getPrefs(context).getInt("SortByType", 0)
        val sortType = ListUtils.listItem(index, SortType.all) ?: SortType.SIZE
        // Descending is the default when nothing is stored.
        val isAscending = AppPreferences.getPrefs(context)
            .getBoolean("SortByTypeIsAscending", false)
        return Pair(sortType, isAscending)
    }

    companion object {
        var instance: SortPrefsViewModel? = null
    }
}
