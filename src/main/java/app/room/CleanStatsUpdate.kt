/*
 * Records a clean of one storage category in its feature_usage row.
 */
package app.room

import androidx.room.Query
import app.storage.model.StorageCategory
import java.util.Date

interface CleanStatsUpdate {

    /**
     * Increments timesCleaned (2 becomes 3) and returns the number of rows changed: 1, or 0 when
     * featureType has no row.
     */
    @Query("UPDATE feature_usage SET lastCleanTimestamp = :cleanTime, timesCleaned = timesCleaned + 1, lastDeletedSizeInBytes = :deletedSize, deletePermanent = :permanent WHERE featureType = :featureType")
    abstract fun updateCleanStatsSync(
        featureType: StorageCategory, 
        cleanTime: Date, 
        deletedSize: Long,
        permanent: Boolean
    ): Int
}
