package app.files

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs analytics events by name, with no parameters.
 */
object AnalyticsLogger {
    /** A missing analytics instance logs nothing. */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics?, name: String) {
        analytics?.logEvent(name, Bundle())
    }
}
