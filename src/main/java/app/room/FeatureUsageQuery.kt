/*
 * Reads all feature usage rows and the session with the earliest first open.
 */
package app.room

import androidx.room.Query
import app.storage.model.AppSession
import app.storage.model.FeatureUsage

interface FeatureUsageQuery {

    @Query("SELECT * FROM feature_usage")
    suspend abstract fun getAllFeatureUsages(): List<FeatureUsage>

    @Query("""
    SELECT * FROM app_sessions 
    WHERE firstTimeOpenTimeStamp IS NOT NULL 
    ORDER BY firstTimeOpenTimeStamp ASC 
    LIMIT 1
""")
    /**
     * Null when no session has firstTimeOpenTimeStamp set.
     */
    abstract fun getFirstTimeOpenSession(): AppSession?
}
