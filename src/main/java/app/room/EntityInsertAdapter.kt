/*
 * Binds entity fields to positional SQL parameters and runs a single-row insert into one of three
 * tables, chosen by kind. insertAndGetId picks the INSERT text for kind, prepares it, hands the
 * statement to bindValues and steps it once. It then reads the changed-row count and
 * last_insert_rowid on the same connection to return a row id or -1. The placeholder order in each
 * INSERT must match the bind indices in the matching bindValues branch, so a column added to one
 * must be added to the other at the same position.
 */
package app.room

import android.content.Context
import androidx.room.PooledConnection
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.files.MediaUtils
import app.storage.model.AppSession
import app.storage.model.FeatureUsage
import app.storage.model.RecycleBinFile

// kind selects the entity: 0 = RecycleBinFile, 1 = FeatureUsage, anything else = AppSession
class EntityInsertAdapter<T>(
    val database: DaoImpl,
    val kind: Int,
) {

    /**
     * Casts entity according to kind, so a T that does not match kind throws ClassCastException.
     * Parameter indices start at 1, as in SQLite. Booleans are bound as 1 or 0, and dates go
     * through MediaUtils.dateToLong, with a null result bound as SQL NULL.
     */
    fun bindValues(statement: SQLiteStatement, entity: T) {
        when (kind) {
            0 -> {
                val recycleBinFile = entity as RecycleBinFile
                // An id of 0 becomes NULL through nullif(?, 0) in the INSERT, so AUTOINCREMENT
                // picks a new id; any other id is stored as given.
                statement.bindLong(1, recycleBinFile.id)
                statement.bindText(2, recycleBinFile.fileName)
                val tmp = this.database.converters
                // Stores the position of fileType within its enum, so reordering the enum
                // constants changes what existing rows mean.
                statement.bindLong(3, recycleBinFile.fileType.ordinal.toLong())
                statement.bindText(4, recycleBinFile.fileActualPath)
                statement.bindText(5, recycleBinFile.fileRecycleBinPath)
                statement.bindLong(6, recycleBinFile.fileSize)
                statement.bindLong(7, recycleBinFile.fileDeleteTime)
            }
            1 -> {
                val featureUsage = entity as FeatureUsage
                val tmp = this.database.converters
                // featureType is the primary key of feature_usage, stored as the name from
                // MediaUtils.fileTypeToName; under INSERT OR REPLACE, a row with the same name
                // replaces the old one.
                statement.bindText(1, MediaUtils.fileTypeToName(featureUsage.featureType))
                val tmpLongOptional = MediaUtils.dateToLong(featureUsage.lastScanTimestamp)
                if (tmpLongOptional == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, tmpLongOptional)
                }
                val tmpLongOptional2 = MediaUtils.dateToLong(featureUsage.lastCleanTimestamp)
                if (tmpLongOptional2 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, tmpLongOptional2)
                }
                statement.bindLong(4, featureUsage.totalSizeInBytes)
                statement.bindLong(5, featureUsage.lastDeletedSizeInBytes)
                statement.bindLong(6, if (featureUsage.day1NotificationSent) 1L else 0L)
                statement.bindLong(7, if (featureUsage.day3NotificationSent) 1L else 0L)
                statement.bindLong(8, if (featureUsage.day7NotificationSent) 1L else 0L)
                val tmpLongOptional3 = MediaUtils.dateToLong(featureUsage.lastRecurringNotificationSent)
                if (tmpLongOptional3 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, tmpLongOptional3)
                }
                statement.bindLong(10, if (featureUsage.deletePermanent) 1L else 0L)
                // The Int counters are widened, since bindLong takes a Long.
                statement.bindLong(11, featureUsage.timesScanned.toLong())
                statement.bindLong(12, featureUsage.timesCleaned.toLong())
            }
            else -> {
                val appSession = entity as AppSession
                statement.bindLong(1, appSession.id)
                val tmp = this.database.converters
                val tmpLongOptional4 = MediaUtils.dateToLong(appSession.firstTimeOpenTimeStamp)
                if (tmpLongOptional4 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, tmpLongOptional4)
                }
                val tmpLongOptional5 = MediaUtils.dateToLong(appSession.openTimestamp)
                if (tmpLongOptional5 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, tmpLongOptional5)
                }
                val tmpLongOptional6 = MediaUtils.dateToLong(appSession.closeTimestamp)
                if (tmpLongOptional6 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, tmpLongOptional6)
                }
                val tmpLongOptional7 = MediaUtils.dateToLong(appSession.lastAppreciationNotificationSent)
                if (tmpLongOptional7 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, tmpLongOptional7)
                }
                statement.bindLong(6, if (appSession.featuresUsedInSession) 1L else 0L)
                statement.bindLong(7, if (appSession.dataCleanedInSession) 1L else 0L)
            }
        }
    }

    /**
     * Returns the new rowid, or -1 if no row changed. Example: kind 0 with an id already in the
     * table hits INSERT OR IGNORE, changes 0 rows and returns -1. Kind 2 with the same clash runs
     * INSERT OR ABORT, so the step throws instead.
     */
    fun insertAndGetId(connection: SQLiteConnection, entity: T): Long {
        val insertSql = when (kind) {
            0 -> "INSERT OR IGNORE INTO `RecycleBinFile` (`id`,`fileName`,`fileType`,`fileActualPath`,`fileRecycleBinPath`,`fileSize`,`fileDeleteTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `feature_usage` (`featureType`,`lastScanTimestamp`,`lastCleanTimestamp`,`totalSizeInBytes`,`lastDeletedSizeInBytes`,`day1NotificationSent`,`day3NotificationSent`,`day7NotificationSent`,`lastRecurringNotificationSent`,`deletePermanent`,`timesScanned`,`timesCleaned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR ABORT INTO `app_sessions` (`id`,`firstTimeOpenTimeStamp`,`openTimestamp`,`closeTimestamp`,`lastAppreciationNotificationSent`,`featuresUsedInSession`,`dataCleanedInSession`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        }
        // use closes the statement even if binding or stepping throws.
        connection.prepare(insertSql).use { statement ->
            bindValues(statement, entity)
            statement.step()
        }
        // Read right after the insert, on the same connection, before any other write can change
        // the count.
        if (getTotalChangedRows(connection) == 0) {
            return -1L
        }
        // For feature_usage this is SQLite's hidden rowid, not the featureType key.
        val tmpStatement = connection.prepare("SELECT last_insert_rowid()")
        tmpStatement.use { stmt ->
            stmt.step()
            return stmt.getLong(0)
        }
    }

    companion object {
        @JvmStatic
        fun <T : RoomDatabase> createDatabaseBuilder(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> {
            // Rejects a null or empty name and SQLite's in-memory name ':memory:'; in-memory
            // databases must come from Room.inMemoryDatabaseBuilder.
            if (name.isNullOrEmpty()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            if (name == ":memory:") {
                throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return Room.databaseBuilder(context, klass, name)
        }

        @JvmStatic
        suspend fun runSuspendSql(db: PooledConnection, sql: String) {
            // Steps once, so no result row is read; this fits statements that finish in one step,
            // such as writes or schema changes.
            db.usePrepared(sql) { it.step() }
        }
    }
}
