/*
 * Marks an app session's appreciation notification as sent by storing the given time in its row.
 */
package app.room

import androidx.room.Query
import java.util.Date

interface AppreciationNotificationUpdate {

    @Query("""
    UPDATE app_sessions 
    SET lastAppreciationNotificationSent = :appreciationTime 
    WHERE id = :sessionId
    """)
    abstract fun markAppreciationNotificationSentSync(sessionId: Long, appreciationTime: Date)
}
