package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.files.MediaUtils
import app.prefs.AppPreferences
import app.prefs.FileType
import app.prefs.ScanConfig
import app.prefs.SortType
import app.storage.StorageUtils
import app.storage.externalStoragePath
import app.storage.model.FileItem
import app.storage.model.FileItemsGroup
import app.storage2.StatusViewModel
import app.storage2.StorageViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.MainActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.PermissionActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageDataActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageOptionActivity
import host.MediaStoreStandIn
import host.RemovableVolumeStandIn
import host.StorageManagerStandIn
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The SD card (SecondaryStorageOptionActivity → SecondaryStorageDataActivity) with a primary
 * storage folder and a card folder holding other files, through the MediaStore stand-in and a
 * removable volume (host.RemovableVolumeStandIn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StorageManagerStandIn::class, RemovableVolumeStandIn::class])
class SdCardTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val primary get() = Environment.getExternalStorageDirectory()
    private val card = RuntimeEnvironment.getTempDirectory().createIfNotExists("0A1B-2C3D").toFile()
    private val mib = 1048576L

    @Before
    fun storage() {
        // The card, the overview's view model and the loader's once-per-run flag are static.
        MediaStoreStandIn.removableRoots.clear()
        StatusViewModel.instance = null
        MainActivity.isAdsEnabled = true
        // The shared storage keeps one path for the whole run, as on a device: the app reads it once
        // (externalStoragePath), while the host gives each test a new folder.
        ShadowEnvironment.setExternalStorageDirectory(File(externalStoragePath).toPath())
        file(primary, "DCIM/Camera/beach.jpg", 3000, "2021-03-05")
        file(primary, "Music/song.mp3", 50000, "2021-03-05")
        file(card, "DCIM/trip1.jpg", 40000, "2020-01-10")
        file(card, "DCIM/trip2.jpg", 25000, "2021-03-20")
        file(card, "DCIM/.thumbnails/trip1.jpg", 900, "2021-03-20")
        file(card, "Music/live.mp3", 15000, "2020-01-10")
        RemovableVolumeStandIn.addCard(card, 8192 * mib, 6144 * mib)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }

    private fun file(root: File, path: String, size: Long, day: String) = File(root, path).apply {
        parentFile!!.mkdirs()
        // Sparse: the length is what the MediaStore and the lists read.
        RandomAccessFile(this, "rw").use { it.setLength(size) }
        setLastModified(java.time.LocalDate.parse(day).toEpochDay() * 86_400_000L + 43_200_000L)
    }

    /** All-files access as the user left it: allowed, or not granted as on a new install. */
    private fun storageAccess(allowed: Boolean) {
        app.getSystemService(AppOpsManager::class.java)!!.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
            app.packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_DEFAULT)
    }

    /**
     * The overview shows the card's sizes; its images list only the card's, in one group until the
     * filter sheet chooses grouping by month, and an excluded size band narrows the list.
     */
    @Test
    fun overviewShowsTheCardAndItsImagesByMonth() {
        storageAccess(true)
        val overview = Robolectric.buildActivity(SecondaryStorageOptionActivity::class.java).setup().get()
        idleUntil(Duration.ofMillis(100)) { StatusViewModel.instance?.loading?.value == true }
        val shown = shown(overview)
        // The card's size and free space, and its files only: not the primary's, not a hidden folder's.
        for ((label, size) in listOf("Total" to 8192 * mib, "Used" to 2048 * mib, "Free" to 6144 * mib)) {
            assertEquals(StorageUtils.formatSize(app, size), shown[shown.indexOf(label) + 1])
        }
        assertEquals(StorageUtils.formatSize(app, 65000), shown[shown.indexOf("Images") + 1])
        assertEquals(StorageUtils.formatSize(app, 15000), shown[shown.indexOf("Audio") + 1])
        assertEquals(StorageUtils.formatSize(app, 0), shown[shown.indexOf("Videos") + 1])

        tapText(overview, "Images")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SecondaryStorageDataActivity::class.java.name, intent.component!!.className)
        assertEquals(ScanConfig.PHOTOS.ordinal, intent.getIntExtra("SecondaryStorageFileType", -1))
        file(card, "DCIM/pano.jpg", 3 * mib, "2019-07-01")
        val list = Robolectric.buildActivity(SecondaryStorageDataActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(list)[StorageViewModel::class.java]
        fun shown() = vm.groupsFlow.value.map { g -> g.title to g.items.map { it.title } }
        // Not grouped on a new install: one group.
        idleUntil(Duration.ofMillis(100)) { vm.groupsFlow.value.isNotEmpty() }
        assertEquals(listOf("All files"), shown().map { it.first })
        assertEquals(setOf("trip2.jpg", "trip1.jpg", "pano.jpg"), shown()[0].second.toSet())

        tapText(list, "Filter"); tapText(list, "By month"); tapText(list, "Apply")
        idleUntil(Duration.ofMillis(100)) { vm.groupsFlow.value.size == 3 }
        assertEquals(listOf("Mar 2021" to listOf("trip2.jpg"), "Jan 2020" to listOf("trip1.jpg"), "Jul 2019" to listOf("pano.jpg")), shown())
        val listed = shown(list)
        assertTrue(listed.toString(), listed.containsAll(listOf("Mar 2021", "trip2.jpg", "Jan 2020", "trip1.jpg", "Jul 2019", "pano.jpg")))
        assertFalse(listed.contains("beach.jpg"))

        tapText(list, "Filter"); tapText(list, "0 – 2 MB"); tapText(list, "Apply")
        idleUntil(Duration.ofMillis(100)) { vm.groupsFlow.value.size == 1 }
        assertEquals(listOf("Jul 2019" to listOf("pano.jpg")), shown())
        assertFalse(shown(list).contains("trip2.jpg"))
    }

    /** The list's sort (by date, oldest first) reaches a collector of the groups, as the screen is. */
    @Test
    fun sortedGroupsArePublishedAnew() {
        val vm = StorageViewModel()
        fun item(title: String, day: Long) = FileItem(FileType.IMAGE, title, "/$title", Date(day * 86_400_000L), 1L, Uri.EMPTY)
        vm.groups.value = listOf(FileItemsGroup("All files", listOf(item("new.jpg", 3), item("old.jpg", 1))))
        val seen = mutableListOf<List<String>>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.groupsFlow.collect { seen += it[0].items.map { item -> item.title } } }
        vm.applyFilter(SortType.DATE to false)
        collector.cancel()
        assertEquals(listOf(listOf("new.jpg", "old.jpg"), listOf("old.jpg", "new.jpg")), seen)
    }

    /** Without storage access a category opens the permission screen, with no type passed. */
    @Test
    fun withoutAccessACategoryOpensThePermissionScreen() {
        storageAccess(false)
        val overview = Robolectric.buildActivity(SecondaryStorageOptionActivity::class.java).setup().get()
        idleUntil(Duration.ofMillis(100)) { StatusViewModel.instance?.loading?.value == true }
        tapText(overview, "Videos")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)
        assertFalse(intent.hasExtra("SecondaryStorageFileType"))
    }

    /**
     * The rules the SD lists rest on (MediaUtils.queryMediaFiles): only files off the primary
     * storage and outside hidden folders; an excluded size band drops the files inside it, its
     * bounds included; the big files are those above the chosen threshold.
     */
    @Test
    fun sizeBandsAndBigFileThresholds() {
        file(card, "Movies/a.mp4", 1 * mib, "2021-01-01")
        file(card, "Movies/b.mp4", 3 * mib, "2021-01-01")
        file(card, "Movies/c.mp4", 5 * mib, "2021-01-01")
        file(card, "Movies/d.mp4", 30 * mib, "2021-01-01")
        file(card, "Movies/e.mp4", 300 * mib, "2021-01-01")
        file(card, "Movies/.hidden/f.mp4", 30 * mib, "2021-01-01")
        file(primary, "Movies/g.mp4", 30 * mib, "2021-01-01")
        val prefs = AppPreferences.ensurePreferences(app)!!
        fun titles(config: ScanConfig, key: String, value: Int): Set<String> {
            prefs.edit().putInt(key, value).commit()
            return MediaUtils.queryMediaFiles(app, config).second.map { it.title }.toSet()
        }
        assertEquals(setOf("a.mp4", "b.mp4", "c.mp4", "d.mp4", "e.mp4"), titles(ScanConfig.VIDEOS, "ExcludeFileSizeIndexValue", 0))
        assertEquals(setOf("a.mp4", "d.mp4", "e.mp4"), titles(ScanConfig.VIDEOS, "ExcludeFileSizeIndexValue", 2))
        assertEquals(setOf("a.mp4", "b.mp4", "e.mp4"), titles(ScanConfig.VIDEOS, "ExcludeFileSizeIndexValue", 3))
        assertEquals(setOf("a.mp4", "b.mp4", "c.mp4", "d.mp4"), titles(ScanConfig.VIDEOS, "ExcludeFileSizeIndexValue", 5))
        assertEquals(setOf("d.mp4", "e.mp4"), titles(ScanConfig.BIG_FILES, "BigFileSizeIndexValue", 0))
        assertEquals(setOf("e.mp4"), titles(ScanConfig.BIG_FILES, "BigFileSizeIndexValue", 1))
        assertEquals(emptySet<String>(), titles(ScanConfig.BIG_FILES, "BigFileSizeIndexValue", 5))
    }

    /** What the screen shows once its work is done, laid out as the next frame would. */
    private fun shown(activity: ComponentActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        return texts(activity, true)
    }
}
