/*
 * Tells Room how to create, drop, open and check a schema-version-2 database with the tables
 * RecycleBinFile, app_sessions and feature_usage. createAllTables builds the tables and writes the
 * identity hash into room_master_table, where it can be matched against the first hash passed to
 * the constructor. onValidateSchema reads each table's live layout and compares it with the
 * expected columns, stopping at the first table that differs. The DDL strings and the column maps
 * describe the same tables and must change together.
 */
package app.room

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase_Impl

/**
 * The first hash must equal the one inserted into room_master_table in createAllTables; the second
 * fills RoomOpenDelegate's legacy identity hash slot.
 */
class OpenDelegate(val database: MyDatabase_Impl) :
    RoomOpenDelegate(
        2,
        "34b2fdb0b46e7c75072a55099ce355cb",
        "45dc3c8d813ab3ea8ba6ca325e394ddc",
    ) {

    override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows; the nullif(?, 0)
        // inserts rely on this column to generate ids.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `RecycleBinFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, " +
                "`fileType` INTEGER NOT NULL, `fileActualPath` TEXT NOT NULL, `fileRecycleBinPath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, " +
                "`fileDeleteTime` INTEGER NOT NULL)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `app_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstTimeOpenTimeStamp` INTEGER, " +
                "`openTimestamp` INTEGER NOT NULL, `closeTimestamp` INTEGER, `lastAppreciationNotificationSent` INTEGER, " +
                "`featuresUsedInSession` INTEGER NOT NULL, `dataCleanedInSession` INTEGER NOT NULL)"
        )
        // feature_usage has no id column: the TEXT featureType is its primary key, so there is one
        // row per feature type.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `feature_usage` (`featureType` TEXT NOT NULL, `lastScanTimestamp` INTEGER NOT NULL, " +
                "`lastCleanTimestamp` INTEGER, `totalSizeInBytes` INTEGER NOT NULL, `lastDeletedSizeInBytes` INTEGER NOT NULL, " +
                "`day1NotificationSent` INTEGER NOT NULL, `day3NotificationSent` INTEGER NOT NULL, `day7NotificationSent` INTEGER NOT NULL, " +
                "`lastRecurringNotificationSent` INTEGER, `deletePermanent` INTEGER NOT NULL, `timesScanned` INTEGER NOT NULL, " +
                "`timesCleaned` INTEGER NOT NULL, PRIMARY KEY(`featureType`))"
        )
        // IF NOT EXISTS and OR REPLACE let these two statements run again without failing; the
        // hash row is overwritten in place.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34b2fdb0b46e7c75072a55099ce355cb')"
        )
    }

    /**
     * Drops only the three entity tables and leaves room_master_table; IF EXISTS avoids errors for
     * tables that are already gone.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `RecycleBinFile`")
        connection.execSQL("DROP TABLE IF EXISTS `app_sessions`")
        connection.execSQL("DROP TABLE IF EXISTS `feature_usage`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Connects the invalidation tracker of database to this connection so that observers learn
        // of table changes.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS content-sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Each Column gives the name, declared type, NOT NULL flag and primary-key position (1 for the
     * key, 0 otherwise); the empty sets mean no foreign keys or indices are expected. Example: if
     * app_sessions.closeTimestamp were NOT NULL on disk, its flag would read true against the
     * expected false. The result would then be invalid, and its message would name app_sessions
     * and show both layouts.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val recycleBinColumns = buildMap {
            put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, 1))
            put("fileType", TableInfo.Column("fileType", "INTEGER", true, 0, null, 1))
            put("fileActualPath", TableInfo.Column("fileActualPath", "TEXT", true, 0, null, 1))
            put("fileRecycleBinPath", TableInfo.Column("fileRecycleBinPath", "TEXT", true, 0, null, 1))
            put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1))
            put("fileDeleteTime", TableInfo.Column("fileDeleteTime", "INTEGER", true, 0, null, 1))
        }
        val recycleBinExpected = TableInfo("RecycleBinFile", recycleBinColumns, mutableSetOf(), mutableSetOf())
        val recycleBinInfo = TableInfo.read(connection, "RecycleBinFile")
        // TableInfo equality fails on any renamed, retyped, added, missing or nullability-changed
        // column.
        if (recycleBinExpected != recycleBinInfo) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "RecycleBinFile(app.storage.model.RecycleBinFile).\n Expected:\n" +
                    "$recycleBinExpected\n Found:\n$recycleBinInfo"
            )
        }

        val appSessionColumns = buildMap {
            put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            // false matches the columns left nullable in the CREATE statement; openTimestamp stays
            // NOT NULL.
            put("firstTimeOpenTimeStamp", TableInfo.Column("firstTimeOpenTimeStamp", "INTEGER", false, 0, null, 1))
            put("openTimestamp", TableInfo.Column("openTimestamp", "INTEGER", true, 0, null, 1))
            put("closeTimestamp", TableInfo.Column("closeTimestamp", "INTEGER", false, 0, null, 1))
            put("lastAppreciationNotificationSent", TableInfo.Column("lastAppreciationNotificationSent", "INTEGER", false, 0, null, 1))
            put("featuresUsedInSession", TableInfo.Column("featuresUsedInSession", "INTEGER", true, 0, null, 1))
            put("dataCleanedInSession", TableInfo.Column("dataCleanedInSession", "INTEGER", true, 0, null, 1))
        }
        val appSessionExpected = TableInfo("app_sessions", appSessionColumns, mutableSetOf(), mutableSetOf())
        val appSessionInfo = TableInfo.read(connection, "app_sessions")
        if (appSessionExpected != appSessionInfo) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "app_sessions(app.storage.model.AppSession).\n Expected:\n" +
                    "$appSessionExpected\n Found:\n$appSessionInfo"
            )
        }

        val featureUsageColumns = buildMap {
            // featureType is the only key column, at position 1, matching PRIMARY
            // KEY(`featureType`).
            put("featureType", TableInfo.Column("featureType", "TEXT", true, 1, null, 1))
            put("lastScanTimestamp", TableInfo.Column("lastScanTimestamp", "INTEGER", true, 0, null, 1))
            put("lastCleanTimestamp", TableInfo.Column("lastCleanTimestamp", "INTEGER", false, 0, null, 1))
            put("totalSizeInBytes", TableInfo.Column("totalSizeInBytes", "INTEGER", true, 0, null, 1))
            put("lastDeletedSizeInBytes", TableInfo.Column("lastDeletedSizeInBytes", "INTEGER", true, 0, null, 1))
            put("day1NotificationSent", TableInfo.Column("day1NotificationSent", "INTEGER", true, 0, null, 1))
            put("day3NotificationSent", TableInfo.Column("day3NotificationSent", "INTEGER", true, 0, null, 1))
            put("day7NotificationSent", TableInfo.Column("day7NotificationSent", "INTEGER", true, 0, null, 1))
            put("lastRecurringNotificationSent", TableInfo.Column("lastRecurringNotificationSent", "INTEGER", false, 0, null, 1))
            put("deletePermanent", TableInfo.Column("deletePermanent", "INTEGER", true, 0, null, 1))
            put("timesScanned", TableInfo.Column("timesScanned", "INTEGER", true, 0, null, 1))
            put("timesCleaned", TableInfo.Column("timesCleaned", "INTEGER", true, 0, null, 1))
        }
        val featureUsageExpected = TableInfo("feature_usage", featureUsageColumns, mutableSetOf(), mutableSetOf())
        val featureUsageInfo = TableInfo.read(connection, "feature_usage")
        if (featureUsageExpected != featureUsageInfo) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "feature_usage(app.storage.model.FeatureUsage).\n Expected:\n" +
                    "$featureUsageExpected\n Found:\n$featureUsageInfo"
            )
        }

        // Reached only after all three tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
