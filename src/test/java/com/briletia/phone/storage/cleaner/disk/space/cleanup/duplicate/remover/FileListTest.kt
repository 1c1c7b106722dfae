package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.FileCategory
import app.prefs.SortType
import app.storage.CacheCleaner
import app.storage.scan
import app.storage2.FileSelectionViewModel
import app.storage2.RecycleBinViewModel
import app.ui.DeleteActionTask
import app.ui.ToggleLambda
import androidx.compose.runtime.mutableStateOf
import app.storage2.SortPrefsViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.StorageDataActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.model.room.MyDatabase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The file list of a category (StorageDataActivity) over a storage folder, through the MediaStore stand-in. */
@RunWith(RobolectricTestRunner::class)
class FileListTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun storage() {
        file("DCIM/Camera/beach.jpg", 3000, 3)
        file("DCIM/Camera/alps.jpg", 12000, 1)
        file("Pictures/cat.jpg", 7000, 2)
        // A hidden folder; no category should ever list secret.jpg.
        file("Pictures/.hidden/secret.jpg", 100, 1)
        file("Music/song.mp3", 50000, 1)
        file("Documents/report.pdf", 20000, 1)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // The preferences outlive a test in this JVM: each test starts as a new install.
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
    }

    /**
     * The modification time is day × 86,400,000 ms after the epoch: day 3 is 259,200,000 ms, still
     * January 1970, the year that grouping by year shows.
     */
    private fun file(path: String, size: Int, day: Int) = File(root, path).apply {
        parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(day * 86_400_000L)
    }

    /**
     * The screens of the categories, one after another in this test: Compose's frame clock stays
     * bound to the first test's main looper, so only one test of the class drives activities.
     */
    @Test
    fun categoryScreens() {
        previewOpensWithAndCopiesPath()
        gridToggleIsKept()
        sortSheetChoiceOrdersTheList()
        filtersExcludeWhatTheyName()
        bigFilesFilterKeepsOneType()
        // The five helpers above clear the preferences themselves; the delete test doesn't, so the
        // grid, sort and filter choices they saved are cleared here.
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
        imagesSortedSelectedAndDeleted()
    }

    private fun imagesSortedSelectedAndDeleted() {
        // The system's answer to a bindService: the binder of the service, already started.
        val serviceIntent = Intent(app, RecycleBinService::class.java)
        // The service is created and given a start command before binding, so the binder handed
        // out belongs to a running service.
        val service = Robolectric.buildService(RecycleBinService::class.java, serviceIntent).create().startCommand(0, 1).get()
        // Maps the service intent to that binder, so the activity's bindService connects to this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, RecycleBinService::class.java), service.onBind(serviceIntent))

        // A user who chose the list: a tap selects.
        AppPreferences.ensurePreferences(app)!!.edit().putBoolean("IsGridView", false).commit()
        val (activity, vm) = open(FileCategory.IMAGE)
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg"), vm.allFileItems.value.map { it.title }.toSet())

        // Largest first by size: alps 12000, cat 7000, beach 3000.
        tapText(activity, "Sort"); tapText(activity, "Size"); tapText(activity, "Largest first"); tapText(activity, "Apply")
        assertEquals(listOf("alps.jpg", "cat.jpg", "beach.jpg"), vm.allFileItems.value.map { it.title })
        // The sheet's choice is saved: a fresh SortPrefsViewModel reads it back from the
        // preferences.
        assertEquals(Pair(SortType.SIZE, true), SortPrefsViewModel().loadSortPreference(app))

        tapText(activity, "cat.jpg"); tapText(activity, "beach.jpg")
        // cat.jpg 7000 + beach.jpg 3000 = 10000 bytes, which the screen formats as 10 kB.
        assertEquals(10000L, vm.selectedSize.value)
        assertTrue(texts(activity, true).contains("2 selected (10 kB)"))
        tapText(activity, "Delete"); tapText(activity, "Move to recycle bin")
        // Polls every 100 ms until the service reports finished, the reload is over and only
        // alps.jpg is left; the flag alone could turn true before the list refreshes.
        idleUntil(Duration.ofMillis(100)) { RecycleBinService.isFinishedFlow.value && !vm.isSorting.value && vm.allFileItems.value.map { it.title } == listOf("alps.jpg") }
        assertFalse(File(root, "Pictures/cat.jpg").exists() || File(root, "DCIM/Camera/beach.jpg").exists())
        // The bin holds both moved files, 7000 and 3000 bytes.
        assertEquals(setOf(7000L, 3000L), AppPreferences.recycleBinDir!!.listFiles()!!.map { it.length() }.toSet())
        // Reads the RecycleBinFile table with raw SQL on the IO dispatcher through Room's
        // performBlocking, to check there is a row for each moved file.
        val dao = MyDatabase.migrationHelper.getDatabase(app).storageDao()
        assertEquals(setOf("cat.jpg", "beach.jpg"), runBlocking(Dispatchers.IO) {
            performBlocking(dao.db, true, false) { c -> c.prepare("SELECT fileName FROM RecycleBinFile").use { st -> buildSet { while (st.step()) add(st.getText(0)) } } }
        })

        // Permanently: the same task, variant 0.
        val alps = vm.allFileItems.value.single()
        // ToggleLambda on alps with variant 0 runs before the delete, which then takes
        // vm.selectedFileItems as its list.
        ToggleLambda(alps, vm, 0).invoke()
        // Reset so the wait below sees this deletion finish, not the earlier one.
        RecycleBinService.isFinishedFlow.value = false
        DeleteActionTask(mutableStateOf(true), FileCategory.IMAGE, vm, ViewModelProvider(activity)[RecycleBinViewModel::class.java], activity,
            mutableStateOf(alps.size), mutableStateOf(vm.selectedFileItems.value), 0).invoke()
        idleUntil(Duration.ofMillis(100)) { RecycleBinService.isFinishedFlow.value }
        assertFalse(File(root, "DCIM/Camera/alps.jpg").exists())
        // Still two files: the permanent delete removed alps.jpg without adding it to the bin.
        assertEquals(2, AppPreferences.recycleBinDir!!.listFiles()!!.size)
    }

    /** Each category asks the MediaStore for its own files; hidden folders are left out. */
    @Test
    fun categories() = runBlocking {
        val scanner = CacheCleaner(0)
        // scan returns a pair whose second part is the file list, reduced here to a set of titles.
        fun titles(category: FileCategory) = runBlocking { scanner.scan(app, category).second.map { it.title }.toSet() }
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg"), titles(FileCategory.IMAGE))
        assertEquals(setOf("song.mp3"), titles(FileCategory.AUDIO))
        assertEquals(setOf("report.pdf"), titles(FileCategory.DOCUMENT))
        // ALL is the union of the other categories' five files; secret.jpg is absent from every
        // set.
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg", "song.mp3", "report.pdf"), titles(FileCategory.ALL))
    }

    /** Name and date sort both ways; size puts the largest first when the flag is true. */
    @Test
    fun sortRules() = runBlocking {
        val vm = FileSelectionViewModel()
        vm.allFileItems.value = CacheCleaner(0).scan(app, FileCategory.IMAGE).second
        // sortItems reorders allFileItems in place; each call starts from the previous order, but
        // every expected order here is fully set by its key.
        fun order(type: SortType, flag: Boolean): List<String> { vm.sortItems(Pair(type, flag), false); return vm.allFileItems.value.map { it.title } }
        assertEquals(listOf("alps.jpg", "beach.jpg", "cat.jpg"), order(SortType.NAME, true))
        assertEquals(listOf("cat.jpg", "beach.jpg", "alps.jpg"), order(SortType.NAME, false))
        // Date with false is newest first: beach (day 3), cat (day 2), alps (day 1); true reverses
        // it.
        assertEquals(listOf("beach.jpg", "cat.jpg", "alps.jpg"), order(SortType.DATE, false))
        assertEquals(listOf("alps.jpg", "cat.jpg", "beach.jpg"), order(SortType.DATE, true))
        // Size with false is smallest first: 3000, 7000, 12000.
        assertEquals(listOf("beach.jpg", "cat.jpg", "alps.jpg"), order(SortType.SIZE, false))
        assertFalse(vm.isSorting.value)
    }

    /** The layout toggle saves IsGridView, and the next screen opens in the layout saved. */
    private fun gridToggleIsKept() {
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
        val (first, _) = open(FileCategory.IMAGE)
        // A new install opens in grid mode, where the toggle offers List view.
        assertTrue("List view" in texts(first, true))
        tapText(first, "List view")
        // The default passed is true, so reading false proves the tap saved the list layout.
        assertFalse(AppPreferences.ensurePreferences(app)!!.getBoolean("IsGridView", true))
        first.finish()
        val (second, _) = open(FileCategory.IMAGE)
        // The second screen shows only the Grid view toggle, so it opened in the list layout that
        // was saved.
        assertTrue("Grid view" in texts(second, true) && "List view" !in texts(second, true))
        second.finish()
    }

    /** The sheet's choice sorts the list, and a new screen sorts by the choice saved. */
    private fun sortSheetChoiceOrdersTheList() {
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
        val (activity, vm) = open(FileCategory.IMAGE)
        fun choose(vararg taps: String): List<String> {
            tapText(activity, "Sort"); taps.forEach { tapText(activity, it) }; tapText(activity, "Apply")
            return vm.allFileItems.value.map { it.title }
        }
        assertEquals(listOf("alps.jpg", "beach.jpg", "cat.jpg"), choose("Name", "A to Z"))
        // Newest first by date gives beach, cat, alps (days 3, 2, 1).
        assertEquals(listOf("beach.jpg", "cat.jpg", "alps.jpg"), choose("Date", "Newest first"))
        assertEquals(listOf("cat.jpg", "beach.jpg", "alps.jpg"), choose("Name", "Z to A"))
        assertEquals(Pair(SortType.NAME, false), SortPrefsViewModel().loadSortPreference(app))
        activity.finish()
        val (reopened, next) = open(FileCategory.IMAGE)
        // The reopened screen sorts by the saved choice, Name Z to A, with no tap.
        assertEquals(listOf("cat.jpg", "beach.jpg", "alps.jpg"), next.allFileItems.value.map { it.title })
        reopened.finish()
    }

    /**
     * An excluded type leaves the list, excluding every type is refused with a toast, a size band
     * empties the list of files inside it, and grouping by year shows the year.
     */
    private fun filtersExcludeWhatTheyName() {
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
        AppPreferences.ensurePreferences(app)!!.edit().putBoolean("IsGridView", false).commit()
        // A 500-byte PNG, the only file of the type the filter excludes below.
        file("Pictures/logo.png", 500, 2)
        val (activity, vm) = open(FileCategory.IMAGE)
        assertTrue("logo.png" in vm.allFileItems.value.map { it.title })

        tapText(activity, "Filter"); tapText(activity, ".PNG"); tapText(activity, "By year"); tapText(activity, "Apply")
        idleUntil(Duration.ofMillis(100)) { !vm.isSorting.value && vm.allFileItems.value.isNotEmpty() }
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg"), vm.allFileItems.value.map { it.title }.toSet())
        assertEquals(listOf(".PNG"), AppPreferences.getExcludeImageTypesList(app))
        // Every file's modification time falls in 1970, so grouping by year shows that header.
        assertTrue("1970" in texts(activity, true))

        tapText(activity, "Filter")
        // With .PNG already out, these six taps try to exclude all the rest; the tap that would
        // leave no type is refused with the toast, so the saved list stops at six.
        for (type in listOf(".BMP", ".DNG", ".GIF", ".JPG (.JPEG)", ".PSD", ".TIFF")) tapText(activity, type)
        assertEquals("Keep at least one file type", ShadowToast.getTextOfLatestToast())
        // Every file left is a few kB, inside the 0 – 2 MB band, so the list comes back empty and
        // shows No files found.
        tapText(activity, "0 – 2 MB"); tapText(activity, "Apply")
        idleUntil(Duration.ofMillis(100)) { !vm.isSorting.value }
        assertEquals(6, AppPreferences.getExcludeImageTypesList(app).size)
        assertTrue(vm.allFileItems.value.isEmpty() && "No files found" in texts(activity, true))
        activity.finish()
        // logo.png is removed so that later helpers see only the three images again.
        File(root, "Pictures/logo.png").delete()
    }

    /** Big files: the threshold chosen lists the files above it, and the last type can't be unselected. */
    private fun bigFilesFilterKeepsOneType() {
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
        // 21 MiB and 60 MiB; under the default threshold both are listed.
        file("Movies/film.mp4", 21 * 1048576, 1)
        file("Download/archive.pdf", 60 * 1048576, 1)
        val (activity, vm) = open(FileCategory.BIG_FILES)
        assertEquals(setOf("film.mp4", "archive.pdf"), vm.allFileItems.value.map { it.title }.toSet())

        // The 50 MB threshold keeps archive.pdf (60 MiB) and drops film.mp4 (21 MiB).
        tapText(activity, "Filter"); tapText(activity, "50 MB")
        for (type in listOf("Images", "Audio", "Videos")) tapText(activity, type)
        // Documents is the last type left, so unselecting it is refused with the toast and
        // DOCUMENT stays saved.
        tapText(activity, "Documents")
        assertEquals("Keep at least one file type", ShadowToast.getTextOfLatestToast())
        tapText(activity, "Apply")
        idleUntil(Duration.ofMillis(100)) { !vm.isSorting.value && vm.allFileItems.value.isNotEmpty() }
        assertEquals(listOf("archive.pdf"), vm.allFileItems.value.map { it.title })
        assertEquals(listOf("DOCUMENT"), AppPreferences.getBigFilesFilterByType(app))
        activity.finish()
    }

    /** The preview pager opens on the tapped file; Open with sends its content URI, Copy path copies its path. */
    private fun previewOpensWithAndCopiesPath() {
        AppPreferences.ensurePreferences(app)!!.edit().clear().commit()
        val (activity, vm) = open(FileCategory.IMAGE)
        val cat = vm.allFileItems.value.single { it.title == "cat.jpg" }
        tapText(activity, "cat.jpg")
        tapText(activity, "Open with")
        val started = shadowOf(activity).nextStartedActivity
        // Open with may be wrapped in a chooser; the VIEW intent is then its EXTRA_INTENT.
        val view = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else started
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)
        assertEquals(cat.contentUri, view.data)
        // The receiving app needs the read grant to open the content URI.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        tapText(activity, "Copy path")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(File(root, "Pictures/cat.jpg").path, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        activity.finish()
    }

    /** Opens the category's screen and waits for its first load. */
    private fun open(category: FileCategory): Pair<StorageDataActivity, FileSelectionViewModel> {
        // The category is passed as its enum ordinal under the MediaFileItemType extra.
        val intent = Intent(app, StorageDataActivity::class.java).putExtra("MediaFileItemType", category.ordinal)
        val activity = Robolectric.buildActivity(StorageDataActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(activity)[FileSelectionViewModel::class.java]
        // Loading starts with the screen; this polls every 100 ms until isSorting is false.
        idleUntil(Duration.ofMillis(100)) { !vm.isSorting.value }
        return activity to vm
    }
}
