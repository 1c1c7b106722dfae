/*
 * Saves a file-size index chosen in the UI to shared preferences and then signals completion
 * through onSaved.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.IntState
import app.prefs.AppPreferences
import app.prefs.AppUtils

/**
 * keyIndex selects the key: 0 writes ExcludeFileSizeIndexValue, and any other value writes
 * BigFileSizeIndexValue.
 */
class FileSizeIndexSaver(
    private val context: Context,
    private val sizeIndexState: IntState,
    private val onSaved: () -> Unit,
    private val keyIndex: Int
) :
    Function0<Unit> {
    override fun invoke() {
        val event = onSaved
        val state = sizeIndexState
        val currentContext = context
        when (keyIndex){
            0-> {
                AppUtils.connectionState.let {
                    // The int is read when invoke runs, so the saved value is whatever the state
                    // holds at that moment.
                    val newValue = state.intValue


                    // ensurePreferences runs first because prefs!! throws if prefs is still null;
                    // apply only queues the disk write, so onSaved can run before it reaches
                    // storage.
                    AppPreferences.ensurePreferences(currentContext)
                    AppPreferences.prefs!!.edit().putInt(
                        "ExcludeFileSizeIndexValue", newValue
                    ).apply()


                    event()
                }
            }
            else->
            {
                AppUtils.connectionState.let {
                    val newValue = state.intValue


                    AppPreferences.ensurePreferences(currentContext)
                    AppPreferences.prefs!!.edit().putInt(
                        "BigFileSizeIndexValue", newValue
                    ).apply()


                    event()
                }
            }

        }
    }
}
