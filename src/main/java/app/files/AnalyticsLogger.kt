package app.files

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.prefs.SortType
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs analytics events by name, with no parameters.
 */
object AnalyticsLogger {
    /** The FirebaseAnalytics instance the click handlers create on first use and share. */
    @JvmField
    var analytics: FirebaseAnalytics? = null

    /** A missing analytics instance logs nothing. */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics?, name: String) {
        analytics?.logEvent(name, Bundle())
    }

    /**
     * Stores [pair] with the sort key [type] and the direction [ascending] into [state] (the sort
     * sheet rows and radio buttons call it with the state's current value).
     */
    @JvmStatic
    fun setSortOrder(pair: Pair<SortType, Boolean>, type: SortType, ascending: Boolean, state: MutableState<Pair<SortType, Boolean>>) {
        state.value = pair.copy(type, ascending)
    }
}
