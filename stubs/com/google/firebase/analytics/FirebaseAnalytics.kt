// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK, not served by any
// registry here). Events are only recorded locally: each one is written to the log (android.util.Log,
// tag "FirebaseAnalytics"); nothing is sent. Written in Kotlin so the ktx `Firebase.analytics` property
// can reach the shared instance without a Context.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    @Volatile
    private var collectionEnabled = true

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        Log.d(TAG, "logEvent $name ${params?.let { b -> b.keySet().sorted().associateWith { b.get(it) } } ?: "{}"}")
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
        Log.d(TAG, "setAnalyticsCollectionEnabled $enabled")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        internal val shared = FirebaseAnalytics()

        /** One instance per process, as in the real SDK. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
