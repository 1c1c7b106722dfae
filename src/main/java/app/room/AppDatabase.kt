package app.room

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.files.MediaUtils
import app.storage.model.AppSession
import app.storage.model.FeatureUsage
import app.storage.model.RecycleBinFile
import app.storage.model.StorageCategory
import java.util.Date

/**
 * The DAO of MyDatabase (MyDatabase.storageDao()). The queries are declared in the interfaces it
 * extends; the suspend members below are the names the app calls, and run the same statements.
 * DaoImpl holds the bodies, written the way Room's processor generates them.
 */
@Dao
abstract class AppDatabase : FeatureUsageQuery, RecycleBinActions, NotificationFlagUpdate, ScanStatsUpdate,
    CleanStatsUpdate, AppreciationNotificationUpdate {

    /** The database the statements run on (DBUtil.performBlocking / performSuspending). */
    abstract val db: RoomDatabase

    /** Date and StorageCategory conversions: the MediaUtils companion. */
    abstract val converters: MediaUtils.Companion

    abstract val recycleBinFileAdapter: EntityInsertAdapter<RecycleBinFile>

    abstract val featureUsageAdapter: EntityInsertAdapter<FeatureUsage>

    abstract val appSessionAdapter: EntityInsertAdapter<AppSession>

    /** The earliest session with a first-open time (same query as getFirstTimeOpenSession). */
    abstract suspend fun getAppSession(): AppSession?

    /** Returns the new row id. */
    abstract suspend fun insertAppSession(appSession: AppSession): Long

    /**
     * Sets both times on the rows that already have a first-open time; returns the rows changed.
     */
    abstract suspend fun updateAppSession(firstTimeOpenTimeStamp: Date, openTimestamp: Date): Int

    /** One row per feature type: an existing row is replaced. */
    abstract suspend fun insertFeatureUsage(featureUsage: FeatureUsage)

    /** updateTotalSizeSync; returns 0 when the feature has no row yet. */
    abstract suspend fun updateFeatureUsage(sizeInBytes: Long, scanTime: Date, featureType: StorageCategory): Int

    /** updateScanStatsSync. */
    abstract suspend fun updateFeatureScanned(scanTime: Date, sizeInBytes: Long, featureType: StorageCategory)

    /** updateCleanStatsSync; returns the rows changed. */
    abstract suspend fun updateFeatureCleaned(
        cleanTime: Date,
        deletedSize: Long,
        permanent: Boolean,
        featureType: StorageCategory
    ): Int

    /**
     * With isRecurring, stores timestamp as the last recurring reminder; otherwise marks the day-3
     * (dayIndex 0) or day-7 (dayIndex 1) reminder as sent.
     */
    abstract suspend fun updateSentNotificationFlag(
        featureType: StorageCategory,
        dayIndex: Int = 0,
        timestamp: Date? = null,
        isRecurring: Boolean = false
    )

    /** markAppreciationNotificationSentSync. */
    abstract suspend fun updateAppreciationNotificationSent(lastNotificationTimestamp: Date, appSessionId: Long)

    /**
     * Inserts a recycle-bin row; an id of 0 gets the next id. Returns the row id, or -1 when a row
     * with that id already exists.
     */
    abstract suspend fun insertOrUpdate(recycleBinFile: RecycleBinFile): Long
}
