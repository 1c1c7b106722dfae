/*
 * Robolectric tests drive the app's usage tracking through FeatureCleaner, then run
 * NotificationWorker and check the reminders it posts. setUp clears the static database,
 * preferences and WorkManager so each test starts from empty tables. Each test first writes rows
 * through FeatureCleaner or the home screen, then ages them with moveBack, then calls runWorker.
 * They compare only the newly posted title and text pairs against strings built from the app's
 * resources.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.Manifest
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.StorageStatsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.text.format.Formatter
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cleanup.FeatureCleaner
import app.prefs.AppPreferences
import app.prefs.FileCategory
import app.storage.model.FeatureData
import app.storage.model.StorageCategory
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.CustomNotificationHandlerActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SplashActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.TrashAvailableIntentHandlerActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.notifications.NotificationWorker
import di.SingletonComponentImpl
import host.MediaStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Usage statistics and the reminders read from them: the home screen's scan and the first start go
 * into feature_usage / app_sessions through FeatureCleaner, a clean records its size and flag, and
 * the reminder worker (run by WorkManager) posts the notice those rows call for.
 */
@RunWith(RobolectricTestRunner::class)
class UsageStatsTest {
    private lateinit var app: StorageCleanerApp
    /**
     * Taken from the generated singleton component; its myDatabaseDao is what the helpers query
     * and age directly.
     */
    private lateinit var cleaner: FeatureCleaner

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The database, the preferences and WorkManager are held statically; each test has a new
        // application and files.
        MyDatabase.instance = null
        // Both preference holders are cleared, so the next access reads this test's fresh
        // preferences.
        AppPreferences.Companion.prefs = null
        AppPreferences.INSTANCE.prefs = null
        // Enqueued work runs on this single background thread, so runWorker has to wait for the
        // WorkInfo to reach a finished state.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Static activity flags left by a previous test are reset to fixed values before anything
        // starts.
        MainActivity.isInBackground = true
        TrashAvailableIntentHandlerActivity.isUpComingDeletionNotificationClicked = false
        cleaner = (app.generatedComponent() as SingletonComponentImpl).featureCleanerProvider.get()
    }

    /**
     * Returns null while the category has no row, as for a feature that was never scanned.
     */
    private fun usage(category: StorageCategory) =
        runBlocking { cleaner.myDatabaseDao.getAllFeatureUsages() }.firstOrNull { it.featureType == category }

    @Test
    fun homeScanAndFirstOpenAreRecordedAndDrawTheDay3ReminderWhoseTapOpensThePhotos() {
        // Taken before any setup, so every recorded timestamp must fall between this and the
        // moment it is checked.
        val start = System.currentTimeMillis()
        // A device with one 3000-byte photo, storage access granted.
        File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(3000))
        // 1000 blocks in total with 500 free and 500 available, so the data partition is half
        // full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500)
        // Gives the same half-full figures in bytes, so both storage APIs agree.
        shadowOf(app.getSystemService(StorageStatsManager::class.java)!!)
            .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 500L * ShadowStatFs.BLOCK_SIZE, 1000L * ShadowStatFs.BLOCK_SIZE)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // Grants all-files access through the app op, so the scan can read the DCIM file.
        app.getSystemService(AppOpsManager::class.java)!!
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home screen writes both rows off the main thread, so the test polls until both
        // exist.
        idleUntil { usage(StorageCategory.PHOTOS) != null && runBlocking { cleaner.myDatabaseDao.getAppSession() } != null }
        val photos = usage(StorageCategory.PHOTOS)!!
        // Equals the 3000 bytes written to DCIM/a.jpg.
        assertEquals(3000L, photos.totalSizeInBytes)
        assertTrue(photos.lastScanTimestamp.time in start..System.currentTimeMillis())
        val session = runBlocking { cleaner.myDatabaseDao.getAppSession() }!!
        assertTrue(session.firstTimeOpenTimeStamp!!.time in start..System.currentTimeMillis())
        home.pause().stop().destroy()

        // Three days later the daily run (scheduled by the home screen) posts the day-3 reminder.
        WorkManager.getInstance(app).cancelUniqueWork("notification_worker").result.get()
        // The unique daily work is cancelled first, so only runWorker's own request posts. The
        // rows are aged three days plus one hour.
        moveBack(3)
        val day3 = runWorker()
        // The worker's body is expected to fill XXX with the formatted photo size and YYY with the
        // category name.
        val body = app.getString(R.string.cleaned_content)
            .replace("XXX", Formatter.formatFileSize(app, 3000)).replace("YYY", app.getString(R.string.storage_category_photos))
        assertEquals(listOf(app.getString(R.string.this_week_change_life_storage) to body), day3.texts())

        // A tap goes through the splash to the main screen, which opens the photos it names.
        Robolectric.buildActivity(CustomNotificationHandlerActivity::class.java, shadowOf(day3[0].contentIntent).savedIntent).setup()
        // The handler activity is expected to forward straight to the splash, which the shadow
        // application recorded.
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        val splashScreen = Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        // Runs the splash's queued main-thread work, which starts MainActivity and finishes the
        // splash.
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(app).nextStartedActivity
        assertTrue(splashScreen.get().isFinishing)
        splashScreen.pause().stop().destroy()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        var opened: Intent? = null
        idleUntil { opened = shadowOf(app).nextStartedActivity; opened != null }
        // StorageDataActivity is named by string in MainActivity's package.
        assertEquals("${MainActivity::class.java.`package`!!.name}.StorageDataActivity", opened!!.component!!.className)
        // The default of -1 makes a missing extra fail the check.
        assertEquals(FileCategory.IMAGE.ordinal, opened!!.getIntExtra("MediaFileItemType", -1))
    }

    @Test
    fun scansCleansAndLaterOpensUpdateTheirRows() = runBlocking(Dispatchers.IO) {
        // A clean of a feature never scanned has no row to update.
        cleaner.trackFeatureCleaned(StorageCategory.VIDEOS, 10, true)
        // A null row shows that cleaning a never-scanned feature creates nothing.
        assertNull(usage(StorageCategory.VIDEOS))

        // The asserts below expect counters of 1 each after these two cleanFeatures calls plus one
        // scan and one clean. They also expect the size to be the scan's 900, not 500 or 700.
        cleaner.cleanFeatures(linkedSetOf(FeatureData(StorageCategory.PHOTOS, 500)))
        cleaner.cleanFeatures(linkedSetOf(FeatureData(StorageCategory.PHOTOS, 700)))
        cleaner.trackFeatureScanned(StorageCategory.PHOTOS, 900)
        cleaner.trackFeatureCleaned(StorageCategory.PHOTOS, 200, true)
        val photos = usage(StorageCategory.PHOTOS)!!
        assertEquals(900L, photos.totalSizeInBytes)
        assertEquals(200L, photos.lastDeletedSizeInBytes)
        assertTrue(photos.deletePermanent)
        assertEquals(1, photos.timesScanned)
        assertEquals(1, photos.timesCleaned)
        assertNotNull(photos.lastCleanTimestamp)

        // A later open keeps the first-open time and moves the open time.
        cleaner.updateStatistics()
        val first = cleaner.myDatabaseDao.getAppSession()!!
        // The pause keeps the second open time strictly later than the first.
        Thread.sleep(5)
        cleaner.updateStatistics()
        val later = cleaner.myDatabaseDao.getAppSession()!!
        // A matching id shows the open updated the existing session row rather than adding one.
        assertEquals(first.id, later.id)
        assertEquals(first.firstTimeOpenTimeStamp, later.firstTimeOpenTimeStamp)
        assertTrue(later.openTimestamp.after(first.openTimestamp))
    }

    /** Sets the scan and clean times of every feature row, and the first open, back by days. */
    private fun moveBack(days: Long) = runBlocking(Dispatchers.IO) {
        // The time is absolute, not relative to the stored value: moveBack(3) then moveBack(7)
        // leaves now minus 7 days and 1 hour, not 10 days. The extra hour puts the row clearly
        // past the day mark.
        val time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(1)
        // Both updates run as one write transaction on the Room database, touching every row in
        // each table.
        performBlocking(cleaner.myDatabaseDao.db, false, true) { c ->
            c.prepare("UPDATE feature_usage SET lastScanTimestamp = ?, lastCleanTimestamp = ?").use {
                it.bindLong(1, time); it.bindLong(2, time); it.step()
            }
            c.prepare("UPDATE app_sessions SET firstTimeOpenTimeStamp = ?").use { it.bindLong(1, time); it.step() }
        }
    }

    /** Runs the reminder worker as WorkManager does and returns the notifications it posted. */
    private fun runWorker(): List<Notification> {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // Snapshot of notifications already posted, so earlier runs are left out of the result.
        val before = manager.allNotifications.toSet()
        // A separate one-time request, so it does not clash with the unique daily work.
        val request = OneTimeWorkRequest.from(NotificationWorker::class.java)
        WorkManager.getInstance(app).enqueue(request).result.get()
        idleUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state.isFinished }
        // A failed worker stops the test here, before any notification check.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state)
        return manager.allNotifications.filter { it !in before }
    }

    private fun List<Notification>.texts() = map {
        // A missing title or text becomes the string "null" through toString.
        it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    @Test
    fun workerPostsDay3ThenDay7OnceEachWithTheSizeLeft() {
        runBlocking(Dispatchers.IO) {
            // The later body names the 5_000_000 passed to cleanFeatures, not the 1_000 tracked
            // afterwards.
            cleaner.cleanFeatures(linkedSetOf(FeatureData(StorageCategory.PHOTOS, 5_000_000)))
            cleaner.trackFeatureCleaned(StorageCategory.PHOTOS, 1_000, false)
        }
        // Right after a clean, no day-3 time has passed, so nothing is posted.
        assertEquals(emptyList<Pair<String, String>>(), runWorker().texts())

        moveBack(3)
        val body = app.getString(R.string.cleaned_content)
            .replace("XXX", Formatter.formatFileSize(app, 5_000_000)).replace("YYY", app.getString(R.string.storage_category_photos))
        assertEquals(listOf(app.getString(R.string.this_week_change_life_storage) to body), runWorker().texts())
        // A second run on the same aged rows posts nothing, so the day-3 notice comes once.
        assertEquals(emptyList<Pair<String, String>>(), runWorker().texts())

        // Resets the rows to 7 days and 1 hour old, which draws the last-chance notice with the
        // same body.
        moveBack(7)
        assertEquals(listOf(app.getString(R.string.last_chance) to body), runWorker().texts())
        assertEquals(emptyList<Pair<String, String>>(), runWorker().texts())
    }

    @Test
    fun workerPostsDay1AfterTheFirstPermanentCleanAndTheMonthlyThanks() {
        runBlocking(Dispatchers.IO) {
            // Opens a session, then records a permanent clean of 2_000_000 bytes on a VIDEOS row.
            cleaner.updateStatistics()
            cleaner.cleanFeatures(linkedSetOf(FeatureData(StorageCategory.VIDEOS, 0)))
            cleaner.trackFeatureCleaned(StorageCategory.VIDEOS, 2_000_000, true)
        }
        // Written with commit, so the flag is stored before the worker reads it.
        AppPreferences.ensurePreferences(app)!!.edit().putBoolean("IsFirstTimeCleanedForDay1", true).commit()
        val day1 = app.getString(R.string.first_clean_stay_storage_free) to
            app.getString(R.string.found_size_junk).replace("###", Formatter.formatFileSize(app, 2_000_000))
        assertEquals(listOf(day1), runWorker().texts())
        // Repeating the run adds nothing, so the day-1 notice is posted once.
        assertEquals(emptyList<Pair<String, String>>(), runWorker().texts())

        // Thirty days after the first open the thanks comes once a month, before any 15-day reminder.
        moveBack(31)
        // It shares the day-1 title but uses the appreciation body.
        val thanks = app.getString(R.string.first_clean_stay_storage_free) to app.getString(R.string.appreciation_body)
        assertEquals(listOf(thanks), runWorker().texts())
    }
}
