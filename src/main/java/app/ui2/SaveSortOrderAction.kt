/*
 * Persists a changed sort choice and reports the outcome. The sortTypeOrder captured at
 * construction is compared with the current sortOrderState. When they differ, the current sort
 * type's ordinal and its direction are written under either the duplicate-screen keys or the
 * general keys, and then onSortChanged receives the new pair. An equal pair writes nothing and
 * calls onUnchanged.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.AppPreferences
import app.prefs.SortType
import app.storage2.SortPrefsViewModel

internal class SaveSortOrderAction(
    private val sortTypeOrder: Pair<SortType, Boolean>,
    private val useDuplicateKey: Boolean,
    viewModel: SortPrefsViewModel,
    private val context: Context,
    private val onSortChanged: (Pair<SortType, Boolean>) -> Unit,
    private val onUnchanged: () -> Unit,
    private val sortOrderState: MutableState<Pair<SortType, Boolean>>,
) : Function0<Unit> {
    override fun invoke() {
        // Pair equality compares both parts, so (T, true) against (T, false) counts as a change.
        if (sortTypeOrder != sortOrderState.value) {
            if (useDuplicateKey) {
                // The duplicate-files screen keeps its own sort settings
                val (sortType, ascending) = sortOrderState.value
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.edit().putInt("SortByTypeDuplicate", sortType.ordinal).apply()
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.edit().putBoolean("SortByTypeIsAscendingDuplicate", ascending).apply()
            } else {
                val (sortType, ascending) = sortOrderState.value
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.edit().putInt("SortByType", sortType.ordinal).apply()
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.edit().putBoolean("SortByTypeIsAscending", ascending).apply()
            }
            val chained = sortOrderState.value
            onSortChanged(chained)
        } else {
            onUnchanged()
        }
    }
}
