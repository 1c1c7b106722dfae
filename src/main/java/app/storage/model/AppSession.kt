/*
 * Records one app session: first-open, open and close times, last appreciation notification, and
 * whether features were used or data cleaned.
 */
package app.storage.model

import java.util.Date

data class AppSession(
    val id: Long = 0,

    val firstTimeOpenTimeStamp: Date?,

    val openTimestamp: Date,

    val closeTimestamp: Date?,

    val lastAppreciationNotificationSent: Date?,

    val featuresUsedInSession: Boolean,

    val dataCleanedInSession: Boolean
)
