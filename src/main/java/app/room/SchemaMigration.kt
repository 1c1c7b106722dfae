/*
 * Room migration, for whatever versions it is given, that ensures the session and feature usage
 * tables exist with the expected column layout.
 */
package app.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SchemaMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    // Creates the app session and feature usage tables if they are missing
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this a no-op for an existing table, whose columns are left as they
        // are.
        database.execSQL("""
           CREATE TABLE IF NOT EXISTS `app_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstTimeOpenTimeStamp` INTEGER, `openTimestamp` INTEGER NOT NULL, `closeTimestamp` INTEGER, `lastAppreciationNotificationSent` INTEGER, `featuresUsedInSession` INTEGER NOT NULL, `dataCleanedInSession` INTEGER NOT NULL)
        """)

        // featureType is the primary key, so each category has at most one row, which the update
        // queries rely on.
        database.execSQL("""
        CREATE TABLE IF NOT EXISTS `feature_usage` (`featureType` TEXT NOT NULL, `lastScanTimestamp` INTEGER NOT NULL, `lastCleanTimestamp` INTEGER, `totalSizeInBytes` INTEGER NOT NULL, `lastDeletedSizeInBytes` INTEGER NOT NULL, `day1NotificationSent` INTEGER NOT NULL, `day3NotificationSent` INTEGER NOT NULL, `day7NotificationSent` INTEGER NOT NULL, `lastRecurringNotificationSent` INTEGER, `deletePermanent` INTEGER NOT NULL, `timesScanned` INTEGER NOT NULL, `timesCleaned` INTEGER NOT NULL, PRIMARY KEY(`featureType`))
        """)
    }
}
