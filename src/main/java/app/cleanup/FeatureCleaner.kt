/*
 * Records storage-feature activity in the app database and logs scan and clean events to
 * Crashlytics. cleanFeatures hands each entry's type and size to removeFeature. removeFeature
 * updates the usage row for that category, or inserts a new row when the update changed nothing.
 * updateStatistics inserts an app session record when none exists and otherwise rewrites its
 * timestamps. Every method suspends on database calls, and the injected AppDatabase is the only
 * state they share.
 */
package app.cleanup

import app.room.AppDatabase
import app.storage.model.AppSession
import app.storage.model.FeatureData
import app.storage.model.FeatureUsage
import app.storage.model.StorageCategory
import app.support.UiHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date

class FeatureCleaner(val myDatabaseDao: AppDatabase) {

    /**
     * Entries are handled in the set's insertion order, and an exception from any database call
     * ends the loop and leaves later entries unrecorded.
     */
    suspend fun cleanFeatures(features: LinkedHashSet<FeatureData>) {
       for (feature in features) {
           removeFeature(feature.type, feature.size)
       }
    }

    suspend fun updateStatistics() {
        val data = myDatabaseDao.getAppSession()
        if (data == null) {
            val runner = AppSession(
                0,
                Date(),
                Date(),
                null,
                null,
                false,
                false
            )
            myDatabaseDao.insertAppSession(runner)
        } else {
                // An existing first-open timestamp is passed back unchanged with the current time;
                // when it is null, both arguments are new dates.
                data.firstTimeOpenTimeStamp?.let {
                    val date = Date()
                myDatabaseDao.updateAppSession(it, date)
                } ?: run {
                    val date = Date()
                    val date1 = Date()
                    myDatabaseDao.updateAppSession(date, date1)
                }
            }


    }

    suspend fun trackFeatureCleaned(feature: StorageCategory, sizeDeleted: Long, cleaned: Boolean) {
        val date = Date()
        myDatabaseDao.updateFeatureCleaned(date, sizeDeleted, cleaned, feature)
        // The size is formatted through UiHelper, so the log line shows a readable size instead of
        // the raw byte count.
        val message = "trackFeatureCleaned:: Name:" + feature.name + " sizeDeleted: " + UiHelper.formatSize(sizeDeleted)
        FirebaseCrashlytics.getInstance().log(message)
    }

    suspend fun trackFeatureScanned(feature: StorageCategory, totalSize: Long) {
        val date = Date()
        myDatabaseDao.updateFeatureScanned(date, totalSize, feature)
        val message = "trackFeatureScanned:: Name:" + feature.name + " totalSize: " + UiHelper.formatSize(totalSize)
        FirebaseCrashlytics.getInstance().log(message)
    }

    suspend fun removeFeature(category: StorageCategory, size: Long) {
        val date = Date()
        val usageEvent = myDatabaseDao.updateFeatureUsage(size, date, category)
        // No existing usage row was updated, so a new one is inserted
        if (usageEvent == 0) {
            // The new row takes the category, the current date and the size; every other field
            // starts as null, zero or false.
            val usage = FeatureUsage(
                category,
                Date(),
                null,
                size,
                0,
                false,
                false,
                false,
                null,
                false,
                0,
                0
            )
           myDatabaseDao.insertFeatureUsage(usage)
        }
    }
}
