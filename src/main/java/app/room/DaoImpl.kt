/*
 * Runs the DAO's SQL on the feature_usage, app_sessions and RecycleBinFile tables. Each public
 * member chooses blocking or suspending execution and the read or write mode, then either runs its
 * statement inline or passes the connection to a private helper or an insert adapter, so a Sync
 * method and its suspend twin share one helper. The helpers prepare a statement, bind arguments in
 * the order of the ? marks, step it and close it in a finally block. Dates go through bindDate and
 * readDate, feature types are bound as MediaUtils.fileTypeToName text, and booleans are stored as
 * 1 or 0.
 */
package app.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.files.MediaUtils
import app.prefs.FileType
import app.storage.model.AppSession
import app.storage.model.FeatureUsage
import app.storage.model.RecycleBinFile
import app.storage.model.StorageCategory
import java.util.Date

/**
 * The generated implementation of AppDatabase. Reads run with isReadOnly = true outside a
 * transaction, writes in a write transaction, as Room generates them.
 */
class DaoImpl(override val db: RoomDatabase) : AppDatabase() {

    /**
     * The helpers below call MediaUtils directly rather than through this property.
     */
    override val converters: MediaUtils.Companion = MediaUtils

    /**
     * The three adapters are built the same way and differ only in the number passed with this
     * DAO.
     */
    override val recycleBinFileAdapter: EntityInsertAdapter<RecycleBinFile> = EntityInsertAdapter(this, 0)

    override val featureUsageAdapter: EntityInsertAdapter<FeatureUsage> = EntityInsertAdapter(this, 1)

    override val appSessionAdapter: EntityInsertAdapter<AppSession> = EntityInsertAdapter(this, 2)

    /**
     * Returns every row of feature_usage in the order SQLite returns them, since the query has no
     * ORDER BY; an empty table gives an empty list.
     */
    override suspend fun getAllFeatureUsages(): List<FeatureUsage> =
        performSuspending(db, true, false) { connection -> readFeatureUsages(connection) }

    /**
     * Blocks the calling thread until the read ends; getAppSession runs the same helper as a
     * suspend call.
     */
    override fun getFirstTimeOpenSession(): AppSession? =
        performBlocking(db, true, false) { connection -> readFirstTimeOpenSession(connection) }

    override suspend fun getAppSession(): AppSession? =
        performSuspending(db, true, false) { connection -> readFirstTimeOpenSession(connection) }

    override suspend fun insertAppSession(appSession: AppSession): Long =
        performSuspending(db, false, true) { connection -> appSessionAdapter.insertAndGetId(connection, appSession) }

    /**
     * Changes every session row that has a first-open time, not only the earliest one
     * getAppSession reads. With three rows of which two have one, both get the new times and 2 is
     * returned; rows with a NULL first-open time stay as they are.
     */
    override suspend fun updateAppSession(firstTimeOpenTimeStamp: Date, openTimestamp: Date): Int =
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare(
                "UPDATE app_sessions SET firstTimeOpenTimeStamp = ?, openTimestamp = ? WHERE firstTimeOpenTimeStamp IS NOT NULL"
            )
            try {
                bindDate(statement, 1, firstTimeOpenTimeStamp)
                bindDate(statement, 2, openTimestamp)
                statement.step()
                // The count has to be read after step and on the same connection, because it
                // reports the rows changed by the latest statement there; read before step, it
                // would reflect whatever ran earlier.
                getTotalChangedRows(connection)
            } finally {
                // Closing in finally frees the statement even when binding or step throws, and the
                // value from the try block is still returned.
                statement.close()
            }
        }

    override suspend fun insertFeatureUsage(featureUsage: FeatureUsage) {
        performSuspending(db, false, true) { connection -> featureUsageAdapter.insertAndGetId(connection, featureUsage) }
    }

    /**
     * Overwrites totalSizeInBytes and adds one to timesScanned; with no row for the feature type
     * the UPDATE matches nothing, because neither this nor its suspend twin inserts.
     */
    override fun updateScanStatsSync(featureType: StorageCategory, scanTime: Date, sizeInBytes: Long) {
        performBlocking(db, false, true) { connection -> updateScanStats(connection, featureType, scanTime, sizeInBytes) }
    }

    override suspend fun updateFeatureScanned(scanTime: Date, sizeInBytes: Long, featureType: StorageCategory) {
        performSuspending(db, false, true) { connection -> updateScanStats(connection, featureType, scanTime, sizeInBytes) }
    }

    /**
     * Unlike updateScanStatsSync, this leaves timesScanned as it is.
     */
    override fun updateTotalSizeSync(featureType: StorageCategory, sizeInBytes: Long, scanTime: Date): Int =
        performBlocking(db, false, true) { connection -> updateTotalSize(connection, featureType, sizeInBytes, scanTime) }

    override suspend fun updateFeatureUsage(sizeInBytes: Long, scanTime: Date, featureType: StorageCategory): Int =
        performSuspending(db, false, true) { connection -> updateTotalSize(connection, featureType, sizeInBytes, scanTime) }

    /**
     * Each call adds one to timesCleaned and replaces lastDeletedSizeInBytes rather than adding to
     * it, so cleans of 10 and then 20 bytes leave 20 and a count of 2.
     */
    override fun updateCleanStatsSync(
        featureType: StorageCategory,
        cleanTime: Date,
        deletedSize: Long,
        permanent: Boolean
    ): Int = performBlocking(db, false, true) { connection ->
        updateCleanStats(connection, featureType, cleanTime, deletedSize, permanent)
    }

    override suspend fun updateFeatureCleaned(
        cleanTime: Date,
        deletedSize: Long,
        permanent: Boolean,
        featureType: StorageCategory
    ): Int = performSuspending(db, false, true) { connection ->
        updateCleanStats(connection, featureType, cleanTime, deletedSize, permanent)
    }

    /**
     * Sets the flag to 1 whatever it held, so a repeated call changes nothing.
     */
    override fun markDay1NotificationSentSync(featureType: StorageCategory) {
        performBlocking(db, false, true) { connection ->
            markFlag(connection, "UPDATE feature_usage SET day1NotificationSent = 1 WHERE featureType = ?", featureType)
        }
    }

    override fun markDay3NotificationSentSync(featureType: StorageCategory) {
        performBlocking(db, false, true) { connection ->
            markFlag(connection, "UPDATE feature_usage SET day3NotificationSent = 1 WHERE featureType = ?", featureType)
        }
    }

    override fun markDay7NotificationSentSync(featureType: StorageCategory) {
        performBlocking(db, false, true) { connection ->
            markFlag(connection, "UPDATE feature_usage SET day7NotificationSent = 1 WHERE featureType = ?", featureType)
        }
    }

    override suspend fun updateSentNotificationFlag(
        featureType: StorageCategory,
        dayIndex: Int,
        timestamp: Date?,
        isRecurring: Boolean
    ) {
        // isRecurring is checked first, so dayIndex is ignored for a recurring reminder. Otherwise
        // 0 picks day 3 and any other value, such as 2 or -1, picks day 7; no branch here sets the
        // day-1 flag.
        performSuspending(db, false, true) { connection ->
            if (isRecurring) {
                val statement = connection.prepare(
                    "UPDATE feature_usage SET lastRecurringNotificationSent = ? WHERE featureType = ?"
                )
                try {
                    bindDate(statement, 1, timestamp)
                    // Bound as text, so the WHERE matches only a row whose featureType was stored
                    // through the same conversion.
                    statement.bindText(2, MediaUtils.fileTypeToName(featureType))
                    statement.step()
                } finally {
                    statement.close()
                }
            } else if (dayIndex == 0) {
                markFlag(connection, "UPDATE feature_usage SET day3NotificationSent = 1 WHERE featureType = ?", featureType)
            } else {
                markFlag(connection, "UPDATE feature_usage SET day7NotificationSent = 1 WHERE featureType = ?", featureType)
            }
        }
    }

    override fun markAppreciationNotificationSentSync(sessionId: Long, appreciationTime: Date) {
        performBlocking(db, false, true) { connection -> markAppreciation(connection, sessionId, appreciationTime) }
    }

    override suspend fun updateAppreciationNotificationSent(lastNotificationTimestamp: Date, appSessionId: Long) {
        performSuspending(db, false, true) { connection ->
            markAppreciation(connection, appSessionId, lastNotificationTimestamp)
        }
    }

    /**
     * Runs as one write transaction, so the insert and the id it returns come from the same
     * connection.
     */
    override suspend fun insertOrUpdate(recycleBinFile: RecycleBinFile): Long =
        performSuspending(db, false, true) { connection -> recycleBinFileAdapter.insertAndGetId(connection, recycleBinFile) }

    override suspend fun deleteFile(id: Long) {
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM RecycleBinFile WHERE id = ?")
            try {
                // An id with no row deletes nothing and raises no error; the call returns no
                // count.
                statement.bindLong(1, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Only selects, in a read-only call, so the returned rows are still in RecycleBinFile
     * afterwards. A row whose fileDeleteTime equals thresholdTime is left out, because the test is
     * strictly less than.
     */
    override suspend fun deleteExpiredFiles(thresholdTime: Long): List<RecycleBinFile> =
        performSuspending(db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM RecycleBinFile WHERE fileDeleteTime < ?")
            try {
                statement.bindLong(1, thresholdTime)
                // Column positions are looked up once before the loop; a missing column throws
                // here, before any row is read.
                val idColumn = getColumnIndexOrThrow(statement, "id")
                val nameColumn = getColumnIndexOrThrow(statement, "fileName")
                val typeColumn = getColumnIndexOrThrow(statement, "fileType")
                val actualPathColumn = getColumnIndexOrThrow(statement, "fileActualPath")
                val recycleBinPathColumn = getColumnIndexOrThrow(statement, "fileRecycleBinPath")
                val sizeColumn = getColumnIndexOrThrow(statement, "fileSize")
                val deleteTimeColumn = getColumnIndexOrThrow(statement, "fileDeleteTime")
                val files = ArrayList<RecycleBinFile>()
                // step returns false past the last row, so when nothing matches the list stays
                // empty.
                while (statement.step()) {
                    // fileType holds the FileType ordinal; an unknown one reads as DOCUMENT.
                    val fileType = FileType.entries.getOrNull(statement.getLong(typeColumn).toInt()) ?: FileType.DOCUMENT
                    files.add(
                        RecycleBinFile(
                            statement.getLong(idColumn),
                            statement.getText(nameColumn),
                            fileType,
                            statement.getText(actualPathColumn),
                            statement.getText(recycleBinPathColumn),
                            statement.getLong(sizeColumn),
                            statement.getLong(deleteTimeColumn)
                        )
                    )
                }
                files
            } finally {
                statement.close()
            }
        }

    /**
     * Reads the whole table in one pass. A row with a NULL lastScanTimestamp makes the entire read
     * fail rather than being skipped, and the flag columns count any non-zero value as true.
     */
    private fun readFeatureUsages(connection: SQLiteConnection): List<FeatureUsage> {
        val statement = connection.prepare("SELECT * FROM feature_usage")
        try {
            val featureTypeColumn = getColumnIndexOrThrow(statement, "featureType")
            val lastScanColumn = getColumnIndexOrThrow(statement, "lastScanTimestamp")
            val lastCleanColumn = getColumnIndexOrThrow(statement, "lastCleanTimestamp")
            val totalSizeColumn = getColumnIndexOrThrow(statement, "totalSizeInBytes")
            val lastDeletedColumn = getColumnIndexOrThrow(statement, "lastDeletedSizeInBytes")
            val day1Column = getColumnIndexOrThrow(statement, "day1NotificationSent")
            val day3Column = getColumnIndexOrThrow(statement, "day3NotificationSent")
            val day7Column = getColumnIndexOrThrow(statement, "day7NotificationSent")
            val lastRecurringColumn = getColumnIndexOrThrow(statement, "lastRecurringNotificationSent")
            val deletePermanentColumn = getColumnIndexOrThrow(statement, "deletePermanent")
            val timesScannedColumn = getColumnIndexOrThrow(statement, "timesScanned")
            val timesCleanedColumn = getColumnIndexOrThrow(statement, "timesCleaned")
            val result = ArrayList<FeatureUsage>()
            while (statement.step()) {
                result.add(
                    FeatureUsage(
                        // Stored by name (MediaUtils.fileTypeToName); a name with no constant throws.
                        StorageCategory.valueOf(statement.getText(featureTypeColumn)),
                        readDate(statement, lastScanColumn)
                            ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        readDate(statement, lastCleanColumn),
                        statement.getLong(totalSizeColumn),
                        statement.getLong(lastDeletedColumn),
                        statement.getLong(day1Column).toInt() != 0,
                        statement.getLong(day3Column).toInt() != 0,
                        statement.getLong(day7Column).toInt() != 0,
                        readDate(statement, lastRecurringColumn),
                        statement.getLong(deletePermanentColumn).toInt() != 0,
                        statement.getLong(timesScannedColumn).toInt(),
                        statement.getLong(timesCleanedColumn).toInt()
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns the session with the lowest stored first-open value. Rows without one are filtered
     * out by the WHERE, so a table holding only such rows reads as null, the same as an empty
     * table.
     */
    private fun readFirstTimeOpenSession(connection: SQLiteConnection): AppSession? {
        val statement = connection.prepare(
            "SELECT * FROM app_sessions WHERE firstTimeOpenTimeStamp IS NOT NULL ORDER BY firstTimeOpenTimeStamp ASC LIMIT 1"
        )
        try {
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val firstOpenColumn = getColumnIndexOrThrow(statement, "firstTimeOpenTimeStamp")
            val openColumn = getColumnIndexOrThrow(statement, "openTimestamp")
            val closeColumn = getColumnIndexOrThrow(statement, "closeTimestamp")
            val appreciationColumn = getColumnIndexOrThrow(statement, "lastAppreciationNotificationSent")
            val featuresUsedColumn = getColumnIndexOrThrow(statement, "featuresUsedInSession")
            val dataCleanedColumn = getColumnIndexOrThrow(statement, "dataCleanedInSession")
            // One step is enough because of LIMIT 1; a false step means no row matched.
            if (!statement.step()) {
                return null
            }
            // openTimestamp must be set, and a NULL there throws. firstTimeOpenTimeStamp is read
            // as nullable, although the WHERE guarantees it is present.
            return AppSession(
                statement.getLong(idColumn),
                readDate(statement, firstOpenColumn),
                readDate(statement, openColumn) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                readDate(statement, closeColumn),
                readDate(statement, appreciationColumn),
                statement.getLong(featuresUsedColumn).toInt() != 0,
                statement.getLong(dataCleanedColumn).toInt() != 0
            )
        } finally {
            statement.close()
        }
    }

    /**
     * Serves both scan-stats entry points and returns nothing, so callers cannot tell whether a
     * row matched.
     */
    private fun updateScanStats(
        connection: SQLiteConnection,
        featureType: StorageCategory,
        scanTime: Date,
        sizeInBytes: Long
    ) {
        val statement = connection.prepare(
            "UPDATE feature_usage SET lastScanTimestamp = ?, timesScanned = timesScanned + 1, totalSizeInBytes = ? WHERE featureType = ?"
        )
        try {
            // The bind indices follow the ? order in the SQL: the time, then the size, then the
            // feature name. Changing the SQL means renumbering these.
            bindDate(statement, 1, scanTime)
            statement.bindLong(2, sizeInBytes)
            statement.bindText(3, MediaUtils.fileTypeToName(featureType))
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun updateTotalSize(
        connection: SQLiteConnection,
        featureType: StorageCategory,
        sizeInBytes: Long,
        scanTime: Date
    ): Int {
        val statement = connection.prepare(
            "UPDATE feature_usage SET totalSizeInBytes = ?, lastScanTimestamp = ? WHERE featureType = ?"
        )
        try {
            statement.bindLong(1, sizeInBytes)
            bindDate(statement, 2, scanTime)
            statement.bindText(3, MediaUtils.fileTypeToName(featureType))
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }

    private fun updateCleanStats(
        connection: SQLiteConnection,
        featureType: StorageCategory,
        cleanTime: Date,
        deletedSize: Long,
        permanent: Boolean
    ): Int {
        val statement = connection.prepare(
            "UPDATE feature_usage SET lastCleanTimestamp = ?, timesCleaned = timesCleaned + 1, lastDeletedSizeInBytes = ?, deletePermanent = ? WHERE featureType = ?"
        )
        try {
            bindDate(statement, 1, cleanTime)
            statement.bindLong(2, deletedSize)
            // Stored as 1 or 0; readFeatureUsages turns it back into a boolean with != 0.
            statement.bindLong(3, if (permanent) 1L else 0L)
            statement.bindText(4, MediaUtils.fileTypeToName(featureType))
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }

    /**
     * Runs any feature_usage UPDATE whose only ? is the feature type; the SQL passed must have
     * exactly that one marker, at index 1.
     */
    private fun markFlag(connection: SQLiteConnection, sql: String, featureType: StorageCategory) {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, MediaUtils.fileTypeToName(featureType))
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Stamps one session by id; an id with no row changes nothing.
     */
    private fun markAppreciation(connection: SQLiteConnection, sessionId: Long, appreciationTime: Date) {
        val statement = connection.prepare(
            "UPDATE app_sessions SET lastAppreciationNotificationSent = ? WHERE id = ?"
        )
        try {
            bindDate(statement, 1, appreciationTime)
            statement.bindLong(2, sessionId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    // A date the converter maps to null is stored as SQL NULL.
    private fun bindDate(statement: SQLiteStatement, index: Int, date: Date?) {
        val time = MediaUtils.dateToLong(date)
        if (time == null) {
            statement.bindNull(index)
        } else {
            statement.bindLong(index, time)
        }
    }

    /**
     * isNull is checked first because SQLite's getLong returns 0 for NULL, which would turn a
     * missing date into whatever longToDate makes of 0.
     */
    private fun readDate(statement: SQLiteStatement, column: Int): Date? =
        if (statement.isNull(column)) null else MediaUtils.longToDate(statement.getLong(column))
}
