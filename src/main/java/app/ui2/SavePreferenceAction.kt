/*
 * Writes one preference chosen by mode, then calls onSaved. A mode of 0 stores a serialized string
 * list, and any other mode stores the GroupByType ordinal.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.AppPreferences
import app.prefs.ItemOption as GroupByType

internal class SavePreferenceAction(
    private val context: Context,
    private val valueState: MutableState<*>,
    private val onSaved: () -> Unit,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val value = valueState.value as List<String>
                AppPreferences.ensurePreferences(context)
                AppPreferences.prefs!!.edit().putString("ExcludeOtherMediaDataList", AppPreferences.serializeList(value)).apply()
                onSaved()
            }
            else -> {
                val value = valueState.value as GroupByType
                AppPreferences.ensurePreferences(context)
                // Because the ordinal is stored, the saved value depends on the enum's declaration
                // order, so reordering its constants changes what older stored values mean.
                AppPreferences.prefs!!.edit().putInt("GroupByType", value.ordinal).apply()
                onSaved()
            }
        }
    }
}
