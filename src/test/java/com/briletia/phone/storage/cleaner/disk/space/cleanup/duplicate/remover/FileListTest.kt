package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
        file("Pictures/.hidden/secret.jpg", 100, 1)
        file("Music/song.mp3", 50000, 1)
        file("Documents/report.pdf", 20000, 1)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }

    private fun file(path: String, size: Int, day: Int) = File(root, path).apply {
        parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(day * 86_400_000L)
    }

    @Test
    fun imagesSortedSelectedAndDeleted() {
        // The system's answer to a bindService: the binder of the service, already started.
        val serviceIntent = Intent(app, RecycleBinService::class.java)
        val service = Robolectric.buildService(RecycleBinService::class.java, serviceIntent).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, RecycleBinService::class.java), service.onBind(serviceIntent))

        val intent = Intent(app, StorageDataActivity::class.java).putExtra("MediaFileItemType", FileCategory.IMAGE.ordinal)
        val activity = Robolectric.buildActivity(StorageDataActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(activity)[FileSelectionViewModel::class.java]
        waitFor { !vm.isSorting.value }
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg"), vm.allFileItems.value.map { it.title }.toSet())

        click(activity, "Sort"); click(activity, "Size: largest first")
        assertEquals(listOf("alps.jpg", "cat.jpg", "beach.jpg"), vm.allFileItems.value.map { it.title })
        assertEquals(Pair(SortType.SIZE, true), SortPrefsViewModel().loadSortPreference(app))

        click(activity, "cat.jpg"); click(activity, "beach.jpg")
        assertEquals(10000L, vm.selectedSize.value)
        assertTrue(texts(activity).contains("2 selected (10 kB)"))
        click(activity, "Delete"); click(activity, "Move to recycle bin")
        waitFor { RecycleBinService.isFinishedFlow.value && !vm.isSorting.value && vm.allFileItems.value.map { it.title } == listOf("alps.jpg") }
        assertFalse(File(root, "Pictures/cat.jpg").exists() || File(root, "DCIM/Camera/beach.jpg").exists())
        assertEquals(setOf(7000L, 3000L), AppPreferences.recycleBinDir!!.listFiles()!!.map { it.length() }.toSet())
        val dao = MyDatabase.migrationHelper.getDatabase(app).storageDao()
        assertEquals(setOf("cat.jpg", "beach.jpg"), runBlocking(Dispatchers.IO) {
            performBlocking(dao.db, true, false) { c -> c.prepare("SELECT fileName FROM RecycleBinFile").use { st -> buildSet { while (st.step()) add(st.getText(0)) } } }
        })

        // Permanently: the same task, variant 0.
        val alps = vm.allFileItems.value.single()
        ToggleLambda(alps, vm, 0).invoke()
        RecycleBinService.isFinishedFlow.value = false
        DeleteActionTask(mutableStateOf(true), FileCategory.IMAGE, vm, ViewModelProvider(activity)[RecycleBinViewModel::class.java], activity,
            mutableStateOf(alps.size), mutableStateOf(vm.selectedFileItems.value), 0).invoke()
        waitFor { RecycleBinService.isFinishedFlow.value }
        assertFalse(File(root, "DCIM/Camera/alps.jpg").exists())
        assertEquals(2, AppPreferences.recycleBinDir!!.listFiles()!!.size)
    }

    /** Each category asks the MediaStore for its own files; hidden folders are left out. */
    @Test
    fun categories() = runBlocking {
        val scanner = CacheCleaner(0)
        fun titles(category: FileCategory) = runBlocking { scanner.scan(app, category).second.map { it.title }.toSet() }
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg"), titles(FileCategory.IMAGE))
        assertEquals(setOf("song.mp3"), titles(FileCategory.AUDIO))
        assertEquals(setOf("report.pdf"), titles(FileCategory.DOCUMENT))
        assertEquals(setOf("beach.jpg", "alps.jpg", "cat.jpg", "song.mp3", "report.pdf"), titles(FileCategory.ALL))
    }

    /** Name and date sort both ways; size puts the largest first when the flag is true. */
    @Test
    fun sortRules() = runBlocking {
        val vm = FileSelectionViewModel()
        vm.allFileItems.value = CacheCleaner(0).scan(app, FileCategory.IMAGE).second
        fun order(type: SortType, flag: Boolean): List<String> { vm.sortItems(Pair(type, flag), false); return vm.allFileItems.value.map { it.title } }
        assertEquals(listOf("alps.jpg", "beach.jpg", "cat.jpg"), order(SortType.NAME, true))
        assertEquals(listOf("cat.jpg", "beach.jpg", "alps.jpg"), order(SortType.NAME, false))
        assertEquals(listOf("beach.jpg", "cat.jpg", "alps.jpg"), order(SortType.DATE, false))
        assertEquals(listOf("alps.jpg", "cat.jpg", "beach.jpg"), order(SortType.DATE, true))
        assertEquals(listOf("beach.jpg", "cat.jpg", "alps.jpg"), order(SortType.SIZE, false))
        assertFalse(vm.isSorting.value)
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(100)
        }
        fail("timed out")
    }

    private fun roots(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun label(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(activity: StorageDataActivity) = roots(activity.window.decorView).flatMap { all(it) }.flatMap { label(it) }

    /** Taps the first node showing text, as a user would: the nearest clickable node around it. */
    private fun click(activity: StorageDataActivity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var node: SemanticsNode? = roots(activity.window.decorView).flatMap { all(it) }.firstOrNull { text in label(it) } ?: throw AssertionError("$text not in ${texts(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
