/*
 * Sets the per-category day 1, 3 and 7 notification flags in feature_usage.
 */
package app.room

import androidx.room.Query
import app.storage.model.StorageCategory

interface NotificationFlagUpdate {

    /**
     * Setting the flag to 1 rather than toggling it makes repeat calls harmless; nothing here
     * clears the flags again.
     */
    @Query("UPDATE feature_usage SET day1NotificationSent = 1 WHERE featureType = :featureType")
    abstract fun markDay1NotificationSentSync(featureType: StorageCategory)

    @Query("UPDATE feature_usage SET day3NotificationSent = 1 WHERE featureType = :featureType")
    abstract fun markDay3NotificationSentSync(featureType: StorageCategory)

    @Query("UPDATE feature_usage SET day7NotificationSent = 1 WHERE featureType = :featureType")
    abstract fun markDay7NotificationSentSync(featureType: StorageCategory)
}
