// Stand-in for com.google.firebase.analytics.ktx (Firebase Analytics KTX, not served by any registry
// here): the `Firebase.analytics` property (AnalyticsKt.getAnalytics(Firebase.INSTANCE) from Java). It
// returns the process-wide stand-in FirebaseAnalytics, which only logs locally.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared
