package app.files

import android.os.Bundle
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
}
