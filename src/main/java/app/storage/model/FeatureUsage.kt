/*
 * Tracks one storage category's scan and clean history: timestamps, byte sizes, scan and clean
 * counts, and which day-1, day-3, day-7 and recurring notifications were sent.
 */
package app.storage.model

import java.util.Date

data class FeatureUsage( val featureType: StorageCategory, val lastScanTimestamp: Date, val lastCleanTimestamp: Date?, val totalSizeInBytes:Long, val lastDeletedSizeInBytes:Long, val day1NotificationSent: Boolean, val day3NotificationSent: Boolean, val day7NotificationSent: Boolean,  val lastRecurringNotificationSent: Date?, val deletePermanent: Boolean, val timesScanned:Int, val timesCleaned:Int)
