/*
 * Removes recycle bin rows by id and lists those older than a cutoff.
 */
package app.room

import androidx.room.Dao
import androidx.room.Query
import app.storage.model.RecycleBinFile

@Dao
interface  RecycleBinActions{

    @Query("DELETE FROM RecycleBinFile WHERE id = :id")
    suspend fun deleteFile(id: Long)

    /**
     * Only reads rows; the cutoff is strict (<).
     */
    @Query("SELECT * FROM RecycleBinFile WHERE fileDeleteTime < :thresholdTime")
    suspend fun deleteExpiredFiles(thresholdTime: Long):List<RecycleBinFile>
}
