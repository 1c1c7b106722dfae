package app.files

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The shared analytics instance under the name the click handlers use
 * (`if (firebaseAnalytics == null) firebaseAnalytics = Firebase.analytics`): the same slot as
 * AnalyticsLogger.analytics, so an instance created by one handler is reused by all.
 */
var firebaseAnalytics: FirebaseAnalytics?
    get() = AnalyticsLogger.analytics
    set(value) {
        AnalyticsLogger.analytics = value
    }
