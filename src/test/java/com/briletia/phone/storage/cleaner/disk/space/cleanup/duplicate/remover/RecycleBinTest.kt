/*
 * Robolectric tests for the recycle bin, covering the move, listing, restore, delete and purge
 * paths. setUp clears static singletons and registers a MediaStore provider. It also gives the
 * disk fixed statistics and wires bindService to a created RecycleBinService whose connection
 * fires synchronously. Each request that binds the service must be followed by serviceRun(), which
 * delivers the start command and waits on isFinishedFlow. rows() reads the bin's entries from the
 * Room DAO, notices() reads the posted notification texts, and tap() and texts() drive the Compose
 * screen.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.IBinder
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.CleanMode
import app.prefs.FileType
import app.storage.StorageUtils
import app.storage.model.FileItem
import app.storage.model.RecycleBinFile
import app.storage2.RecycleBinViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.RecycleBinActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinNotificationJobService
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import host.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

/** The recycle bin: files moved in by the service, its screen, restore, delete for good, and the 30-day purge. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {
    /**
     * Reassigned in setUp before each test.
     */
    private lateinit var app: Application
    /**
     * Created once per test in setUp. Its binder is what every bindService call for
     * RecycleBinService receives.
     */
    private lateinit var service: ServiceController<RecycleBinService>

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Static instances are cleared so each test opens its database and preferences against its
        // own application.
        MyDatabase.instance = null
        AppPreferences.Companion.prefs = null
        AppPreferences.INSTANCE.prefs = null
        // Both flows start false. serviceRun waits for isFinishedFlow to turn true.
        RecycleBinService.foregroundActiveFlow.value = false
        RecycleBinService.isFinishedFlow.value = false
        // Without this grant, the result notices would not be posted and notices() would find
        // nothing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Routes content-resolver calls for the MediaStore authority to MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // The notification sound the result notice plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), ShadowMediaPlayer.MediaInfo(100, 0))
        // 100,000 blocks in total, 50,000 free and 50,000 available, so the data disk reads as
        // half full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        // The same figures in bytes (blocks × BLOCK_SIZE), so StorageStatsManager and StatFs
        // agree.
        shadowOf(app.getSystemService(StorageStatsManager::class.java)!!).setStorageDeviceFreeAndTotalBytes(
            StorageManager.UUID_DEFAULT, 50_000L * ShadowStatFs.BLOCK_SIZE, 100_000L * ShadowStatFs.BLOCK_SIZE
        )
        // The service the app binds; the connection runs its request as soon as it is bound.
        service = Robolectric.buildService(RecycleBinService::class.java).create()
        // Makes bindService for this component hand back the created service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RecycleBinService::class.java), service.get().onBind(Intent(app, RecycleBinService::class.java))
        )
        // onServiceConnected runs inside bindService, so the request is handed to the service
        // before the bind call returns.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
    }


    /** After a request has bound the service: the start command it sent, then the run to its end. */
    private fun serviceRun() {
        // The request also started the service, and that start intent must have been recorded.
        // Reading it removes it.
        assertNotNull(shadowOf(app).nextStartedService)
        // Reset so the wait below sees this run's finish and not a flag left over from an earlier
        // run.
        RecycleBinService.isFinishedFlow.value = false
        // Robolectric does not deliver the recorded start itself, so onStartCommand is called here
        // (flags 0, startId 1).
        service.startCommand(0, 1)
        idleUntil(Duration.ofMillis(100)) { RecycleBinService.isFinishedFlow.value }
        // After the finish, three more seconds of looper time pass so work posted with a delay
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /**
     * The DAO call is suspending. Its returned list, with Long.MAX_VALUE as the argument, is used
     * as the bin's current entries.
     */
    private fun rows() = runBlocking { MyDatabase.migrationHelper.getDatabase(app).storageDao().deleteExpiredFiles(Long.MAX_VALUE) }

    /**
     * Each notification's big-text extra. A notification without one maps to the string "null".
     */
    private fun notices() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence("android.bigText").toString() }

    private fun texts() = windowNodes().flatMap { shownTexts(it) }

    /** Taps the last node showing [label] (a dialog's button comes after the screen's). */
    private fun tap(label: String) = tap(windowNodes().last { label in shownTexts(it) })

    @Test
    fun filesMovedToTheBinAreListedRestoredAndDeleted() {
        // Sizes 1,000 and 3,000 bytes with different fill bytes, so a restored file's contents can
        // be told apart.
        val pictures = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        val a = File(pictures, "a.jpg").apply { writeBytes(ByteArray(1_000) { 1 }) }
        val b = File(pictures, "b.jpg").apply { writeBytes(ByteArray(3_000) { 2 }) }
        val items = listOf(a, b).map { FileItem(FileType.IMAGE, it.name, it.path, Date(it.lastModified()), it.length(), Uri.fromFile(it)) }

        // What the Images screen does on "move to recycle bin".
        RecycleBinViewModel.bindRecycleBinService(
            0, 4_000L, CleanMode.MOVE_TO_RECYCLE_BIN, mutableStateOf(false), app, SnapshotStateList(), SnapshotStateList(),
            "PHOTOS", items, null, null
        )
        // Completes the move that the bind above requested.
        serviceRun()
        assertFalse(a.exists() || b.exists())
        // Sorting by size puts a (1,000) first and b (3,000) second, so binned[0] is a and
        // binned[1] is b below.
        val binned = rows().sortedBy { it.fileSize }
        assertEquals(listOf(a.path, b.path), binned.map { it.fileActualPath })
        // Each copy exists in the bin under a folder named .RecycleBin.
        assertTrue(binned.all { File(it.fileRecycleBinPath).exists() && File(it.fileRecycleBinPath).parentFile!!.name == ".RecycleBin" })
        assertTrue(notices().any { it.contains("2 files moved to the recycle bin") })

        // The bin screen lists both with their size and days left, and schedules the daily purge.
        Robolectric.buildActivity(RecycleBinActivity::class.java).setup()
        // Formatted the same way as the screen's labels, so the size text identifies each row.
        val sizeA = StorageUtils.formatSize(app, 1_000)
        val sizeB = StorageUtils.formatSize(app, 3_000)
        // Both entries were moved just now, so each shows the full 30 days.
        idleUntil(Duration.ofMillis(100)) { texts().count { it == "30 days left" } == 2 }
        assertTrue(texts().containsAll(listOf(sizeA, sizeB)))
        // Opening the screen has scheduled the purge job.
        assertNotNull(app.getSystemService(JobScheduler::class.java)!!.getPendingJob(RecycleBinNotificationJobService.JOB_ID))

        // Restore a: select it, restore, confirm.
        tap(sizeA)
        // Tapping the size selects that row. The summary shows the count and the selected size.
        assertTrue(texts().contains("1 selected ($sizeA)"))
        // The first tap hits the toolbar action and the second hits the confirmation dialog's
        // button, which comes last among the matches.
        tap("Restore")
        tap("Restore")
        serviceRun()
        // a is back at its original path with its original bytes.
        assertTrue(a.exists() && a.readBytes().contentEquals(ByteArray(1_000) { 1 }))
        assertFalse(File(binned[0].fileRecycleBinPath).exists())
        // Only b's entry remains.
        assertEquals(listOf(b.path), rows().map { it.fileActualPath })
        assertTrue(notices().any { it.contains("1 file restored") })
        // The list updates to one entry.
        idleUntil(Duration.ofMillis(100)) { texts().count { it == "30 days left" } == 1 }

        // Delete b for good.
        tap(sizeB)
        // Same two-step flow as restore: the action, then its confirmation.
        tap("Delete")
        tap("Delete")
        serviceRun()
        // Deleting for good removes the bin copy, and the original stays gone.
        assertFalse(b.exists() || File(binned[1].fileRecycleBinPath).exists())
        assertTrue(rows().isEmpty())
        assertTrue(notices().any { it.contains("1 file deleted permanently") })
        idleUntil(Duration.ofMillis(100)) { texts().contains("The recycle bin is empty") }
    }

    /** Files moved in the same millisecond (the bin names them by the time) each keep their own file in the bin. */
    @Test
    fun filesMovedInOneMillisecondEachKeepTheirFileInTheBin() {
        val pictures = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        // The instance that provides copyToRecycleBin.
        val bin = AppPreferences(app)
        val binned = (1..50).map { n ->
            val photo = File(pictures, "p$n.jpg").apply { writeBytes(ByteArray(n) { 1 }) }
            // Every copy gets the same timestamp. The call returns the path of the file inside the
            // bin.
            bin.copyToRecycleBin(app.contentResolver, FileType.IMAGE, photo.path, 1_600_000_000_000L)
        }
        // Lengths 1 to 50, in order, show that each returned path still holds its own file and
        // that no copy overwrote another.
        assertEquals((1..50L).toList(), binned.map { File(it).length() })
    }

    @Test
    fun thePurgeJobDropsEntriesOlderThanThirtyDays() {
        // Constructed for its setup: recycleBinDir is read straight after this and must not be
        // null.
        AppPreferences(app)
        // Files written directly into the bin, with matching rows inserted below.
        val dir = AppPreferences.recycleBinDir!!.apply { mkdirs() }
        val now = System.currentTimeMillis()
        val old = File(dir, "old.jpg").apply { writeBytes(ByteArray(10)) }
        val recent = File(dir, "recent.jpg").apply { writeBytes(ByteArray(10)) }
        val dao = MyDatabase.migrationHelper.getDatabase(app).storageDao()
        runBlocking {
            // Entries dated 31 days and 1 day before now, on each side of the 30-day limit.
            dao.insertOrUpdate(RecycleBinFile(0, "old.jpg", FileType.IMAGE, "/x/old.jpg", old.path, 10, now - TimeUnit.DAYS.toMillis(31)))
            dao.insertOrUpdate(RecycleBinFile(0, "recent.jpg", FileType.IMAGE, "/x/recent.jpg", recent.path, 10, now - TimeUnit.DAYS.toMillis(1)))
        }
        // The screen's window: a day-old entry has 29 days left, a 31-day-old one none.
        assertEquals(29L, AppUtils.daysSince(now - TimeUnit.DAYS.toMillis(1)))
        // Only a non-positive value is required here, not an exact count.
        assertTrue(AppUtils.daysSince(now - TimeUnit.DAYS.toMillis(31)) <= 0)

        // create() and bind() run the service's lifecycle so onStartJob can use it.
        val job = Robolectric.buildService(RecycleBinNotificationJobService::class.java).create().bind().get()
        // True means the job goes on working after onStartJob returns, as the JobService contract
        // defines.
        assertTrue(job.onStartJob(jobParameters()))
        // Waits until the old row has been dropped and the service has cleared its processing
        // flag.
        idleUntil(Duration.ofMillis(100)) { rows().size == 1 && !RecycleBinNotificationJobService.isMediaProcessing.value }
        assertEquals("recent.jpg", rows().single().fileName)
        assertFalse(old.exists())
        assertTrue(recent.exists())
        // The run raises the flag that asks the home screen to reload its data.
        assertTrue(RecycleBinNotificationJobService.refreshHomeScreenData.value)
        // The run schedules the next one.
        idleUntil(Duration.ofMillis(100)) { app.getSystemService(JobScheduler::class.java)!!.getPendingJob(RecycleBinNotificationJobService.JOB_ID) != null }
    }

    /** The system's JobParameters (hidden constructor), with no callback. */
    private fun jobParameters(): JobParameters {
        // Picks the constructor whose first parameter is an IBinder.
        val constructor = JobParameters::class.java.declaredConstructors.first { it.parameterTypes.firstOrNull() == IBinder::class.java }
        // The constructor is not public, so it must be made accessible before it can be called.
        constructor.isAccessible = true
        // Each parameter gets its type's zero value: 0, false, 0L, or null for any object type.
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
