package app.cache.ui

import androidx.compose.runtime.MutableIntState

/**
 * Small helpers that the click actions call statically (Java: `CoroutineUtils.setIntValue(...)`).
 */
object CoroutineUtils {
    /** Writes [value] into the int state (the page switch actions use it to pick a page). */
    @JvmStatic
    fun setIntValue(state: MutableIntState, value: Int) {
        state.intValue = value
    }
}
