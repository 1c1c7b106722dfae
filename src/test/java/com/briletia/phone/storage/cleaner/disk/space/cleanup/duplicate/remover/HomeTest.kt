package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.text.format.Formatter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.prefs.AppPreferences
import app.prefs.FileCategory
import app.storage.StorageUsageCollector
import app.storage.model.DownloadSizeStructure
import app.storage.model.StorageDataSizeStructure
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import host.AppUpdateStandIn
import host.MediaStoreStandIn
import host.RemovableVolumeStandIn
import host.StorageManagerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The home screen (MainActivity): total / used / free space and the category tiles over the files
 * of the shared storage, read through the MediaStore stand-in, and the rules of the size queries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StorageManagerStandIn::class, RemovableVolumeStandIn::class, AppUpdateStandIn::class])
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val root = Environment.getExternalStorageDirectory()
    private val appOps get() = app.getSystemService(AppOpsManager::class.java)!!

    @Before
    fun device() {
        // The database and the preferences are held statically; each test has a new application.
        MyDatabase.instance = null
        AppPreferences.Companion.prefs = null
        AppPreferences.INSTANCE.prefs = null
        // WorkManager, which the home screen schedules the reminders with, as the app's startup would.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()))
        // No update on offer unless a test offers one (the store is static).
        AppUpdateStandIn.offer("")
        // No SD card unless a test puts one in (the list is static).
        MediaStoreStandIn.removableRoots.clear()
        // A device of 1000 blocks with 400 free; the MediaStore over the shared storage.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400)
        shadowOf(app.getSystemService(StorageStatsManager::class.java)!!)
            .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 400L * ShadowStatFs.BLOCK_SIZE, 1000L * ShadowStatFs.BLOCK_SIZE)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // This app's own storage as the system reports it (it is one of the launcher apps).
        stats(app.packageName, app.applicationInfo.uid, 0L)
    }

    private fun file(path: String, size: Long) = File(root, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    private fun grant(storage: Boolean, usage: Boolean) {
        val mode = { on: Boolean -> if (on) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED }
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode(storage))
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode(usage))
    }

    private fun stats(pkg: String, uid: Int, bytes: Long) =
        shadowOf(app.getSystemService(StorageStatsManager::class.java)!!).addStorageStats(
            StorageManager.UUID_DEFAULT, pkg, UserHandle.getUserHandleForUid(uid),
            StorageStats().apply { codeBytes = bytes / 2; dataBytes = bytes - bytes / 2 }
        )

    /** Installs a launcher app with the given launcher activities and its app + data bytes. */
    private fun installApp(pkg: String, bytes: Long, vararg activities: String) {
        val info = ApplicationInfo().apply { packageName = pkg; uid = Process.myUid() + 1; sourceDir = "/data/app/$pkg/base.apk" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        for (activity in activities) {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(pkg, "$pkg.$activity"))
            shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(pkg, "$pkg.$activity"), launcher)
        }
        stats(pkg, info.uid, bytes)
    }

    private fun texts(node: SemanticsNode) = node.subtree().flatMap { shownTexts(it) }

    private fun shown(activity: MainActivity) = nodes(activity).flatMap { shownTexts(it) }

    /** The tiles on screen: title to the texts under it (its size, where it shows one). */
    private fun tiles(activity: MainActivity): Map<String, Pair<List<String>, SemanticsNode>> =
        nodes(activity)
            .filter { SemanticsActions.OnClick in it.config && texts(it).isNotEmpty() }
            .associate { texts(it).first() to (texts(it).drop(1) to it) }

    /** The value shown right after a label (the overview's figures). */
    private fun after(activity: MainActivity, label: String) = shown(activity).let { it[it.indexOf(label) + 1] }

    private fun tap(node: SemanticsNode): Intent {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun size(bytes: Long) = Formatter.formatFileSize(app, bytes)

    @Test
    fun overviewShowsTheFilesSizesAndTheTilesOpenTheirScreens() {
        file("DCIM/Camera/beach.jpg", 3000); file("Pictures/cat.png", 5000)
        file("Movies/trip.mp4", 40000)
        file("Music/song.mp3", 20000)
        file("Documents/report.pdf", 7000)
        file("Download/game.apk", 60000)
        installApp("com.example.notes", 61440, "MainActivity")
        grant(storage = true, usage = true)
        // An SD card is in.
        RemovableVolumeStandIn.addCard(RuntimeEnvironment.getTempDirectory().createIfNotExists("0A1B-2C3D").toFile(), 1L shl 33, 1L shl 32)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(Duration.ofMillis(50)) { tiles(home)["Images"]?.first != listOf("-") && tiles(home)["Apps cache"]?.first != listOf("-") }

        val total = 1000L * ShadowStatFs.BLOCK_SIZE
        val free = 400L * ShadowStatFs.BLOCK_SIZE
        assertEquals(listOf(size(total), size(total - free), size(free)), listOf("Total", "Used", "Free").map { after(home, it) })
        assertTrue(shown(home).contains("60%"))
        // The launcher app's 61440 bytes are 1.5% of the device.
        assertTrue(shown(home).contains("Apps 1.5%"))
        val tiles = tiles(home)
        assertEquals(
            listOf(8000L, 40000L, 20000L, 67000L, 60000L, 0L).map { listOf(size(it)) },
            listOf("Images", "Videos", "Audio", "Documents", "Downloads", "Screenshots").map { tiles.getValue(it).first }
        )
        assertFalse(shown(home).contains(app.getString(R.string.storage_permission_needed)))

        val images = tap(tiles.getValue("Images").second)
        assertEquals("StorageDataActivity" to FileCategory.IMAGE.ordinal,
            images.component!!.className.substringAfterLast('.') to images.getIntExtra("MediaFileItemType", -1))
        val sdCard = tap(tiles.getValue("SD card").second)
        assertEquals("$PACKAGE.activities.SecondaryStorageOptionActivity", sdCard.component!!.className)
    }

    @Test
    fun anUpdateOnOfferAfterTheSplashStartsPlaysImmediateFlowOnTheFirstResume() {
        AppUpdateStandIn.offer("25")
        MainActivity.isSplashDone = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(25, AppPreferences.prefs!!.getInt("InAppUpdateLatestVersionCode", 1))
        assertTrue(AppUpdateStandIn.startedFlow()!!.startsWith("immediate"))
    }

    @Test
    fun withoutStorageAccessTheFileSizesStayZeroAndTheButtonOpensThePermissionScreen() {
        file("DCIM/Camera/beach.jpg", 3000)
        grant(storage = false, usage = false)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(Duration.ofMillis(50)) { tiles(home)["Images"]?.first != listOf("-") }
        assertEquals(listOf(size(0)), tiles(home).getValue("Images").first)
        assertEquals(size(1000L * ShadowStatFs.BLOCK_SIZE), after(home, "Total"))
        // Without a removable volume there is no SD-card tile.
        assertNull(tiles(home)["SD card"])

        val asked = tap(tiles(home).getValue(app.getString(R.string.storage_permission_needed)).second)
        assertEquals("$PACKAGE.activities.PermissionActivity", asked.component!!.className)
        // So does a tile: its list needs storage access.
        val fromTile = tap(tiles(home).getValue("Videos").second)
        assertEquals("$PACKAGE.activities.PermissionActivity", fromTile.component!!.className)
    }

    /**
     * The size queries by type: images, videos and audio from their collections, documents by MIME
     * type (APKs and archives among them), other media the typed files that are neither; downloads,
     * screenshots, big files and archives are the same files narrowed by folder, size or type.
     */
    @Test
    fun sizeQueriesCountEachFileByItsTypeFolderAndSize() = runBlocking {
        file("DCIM/Camera/a.jpg", 3000); file("Pictures/Screenshots/s.png", 2000); file("Download/pic.jpg", 4000)
        val big = 21L * 1048576
        file("Movies/m.mp4", 50000); file("Movies/big.mp4", big)
        file("Music/song.mp3", 20000)
        file("Documents/r.pdf", 7000); file("Download/notes.txt", 1000); file("Download/app.apk", 60000); file("Download/archive.zip", 9000)
        file("Documents/data.json", 500)
        file("Documents/unknown.xyz", 300)
        // One app with two launcher activities counts once.
        installApp("com.example.notes", 61440, "MainActivity", "WidgetActivity")
        grant(storage = true, usage = true)

        val expected = StorageDataSizeStructure(
            totalImagesSize = 9000, totalVideosSize = 50000 + big, totalAudiosSize = 20000, totalDocumentsSize = 77000,
            totalAppsSize = 61440, totalOtherMediaSize = 500,
            downloadSizeStructure = DownloadSizeStructure(74000, 4000, 0, 0, 70000, 0),
            totalBigFilesSize = big, totalScreenShotsSize = 2000, totalCompressedFileSize = 9000
        )
        assertEquals(expected, StorageUsageCollector(app).collect())

        // A 50 MiB threshold leaves no big file.
        AppPreferences.ensurePreferences(app)!!.edit().putInt("BigFileSizeIndexValue", 1).commit()
        assertEquals(0L, StorageUsageCollector(app).collect().totalBigFilesSize)

        // Each category needs its own access: apps usage access, files storage access.
        grant(storage = false, usage = true)
        assertEquals(StorageDataSizeStructure(0, 0, 0, 0, 61440, 0, DownloadSizeStructure(0, 0, 0, 0, 0, 0), 0, 0, 0),
            StorageUsageCollector(app).collect())
        grant(storage = true, usage = false)
        assertEquals(0L, StorageUsageCollector(app).collect().totalAppsSize)
    }

    private companion object {
        const val PACKAGE = "com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover"
    }
}
