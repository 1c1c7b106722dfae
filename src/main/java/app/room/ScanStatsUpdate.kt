/*
 * Stores scan results, size and time, on a category's feature_usage row.
 */
package app.room

import androidx.room.Query
import app.storage.model.StorageCategory
import java.util.Date

interface ScanStatsUpdate {

    @Query("UPDATE feature_usage SET lastScanTimestamp = :scanTime, timesScanned = timesScanned + 1, totalSizeInBytes = :sizeInBytes WHERE featureType = :featureType")
    abstract fun updateScanStatsSync(featureType: StorageCategory, scanTime: Date, sizeInBytes: Long)

    /**
     * Unlike updateScanStatsSync, this leaves timesScanned unchanged; it returns the number of
     * rows changed, 0 when featureType has no row.
     */
    @Query("UPDATE feature_usage SET totalSizeInBytes = :sizeInBytes, lastScanTimestamp = :scanTime WHERE featureType = :featureType")
    abstract fun updateTotalSizeSync(featureType: StorageCategory, sizeInBytes: Long, scanTime: Date): Int
}
