package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.storage.CacheCleaner
import app.storage.loadItems
import app.storage.model.MainClass
import app.storage2.FileSelectionViewModel
import app.storage2.SelectionSyncJob
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.DuplicateImageActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import host.MediaStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Duplicate photos: grouped by content, the first of each group kept, the rest selected and removed. */
@RunWith(RobolectricTestRunner::class)
class DuplicatesTest {
    private lateinit var app: Context
    /**
     * Both arrays are 300 bytes but differ from index 1 on (7 against 11), so equal size alone
     * can't put a red and a blue file in one group.
     */
    private val red = ByteArray(300) { (it * 7).toByte() }
    private val blue = ByteArray(300) { (it * 11).toByte() }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // Sets the MANAGE_EXTERNAL_STORAGE app op to allowed for this uid, so the app sees
        // all-files access.
        app.getSystemService(AppOpsManager::class.java)!!.setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // Both fields are static and outlive a test in this JVM; recycleBinDir is read after the
        // deletion, so it must come from this run.
        AppPreferences.prefs = null
        AppPreferences.recycleBinDir = null
    }

    /**
     * Paths are relative to the external storage root; the modification time, in milliseconds,
     * fixes the newest-first order within a group.
     */
    private fun photo(path: String, bytes: ByteArray, modified: Long): File =
        File(Environment.getExternalStorageDirectory(), path).apply {
            parentFile!!.mkdirs(); writeBytes(bytes); setLastModified(modified)
        }

    private fun tap(activity: DuplicateImageActivity, label: String) = tap(nodes(activity).first { label in shownTexts(it) })

    @Test
    fun twoIdenticalPhotosOneKeptOneMovedToTheBin() {
        val older = photo("DCIM/Camera/IMG_1.png", red, 1_000_000L)
        val newer = photo("Pictures/copy.png", red, 2_000_000L)
        val other = photo("DCIM/Camera/IMG_2.png", blue, 3_000_000L)
        // The service the screen binds to, as the system would start it.
        val service = Robolectric.buildService(RecycleBinService::class.java).create().get()
        // Robolectric starts no bound service itself, so the binder of the service built above is
        // registered as the answer to bindService for that component.
        shadowOf(app as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(app, RecycleBinService::class.java), service.onBind(Intent(app, RecycleBinService::class.java))
        )

        val activity = Robolectric.buildActivity(DuplicateImageActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[FileSelectionViewModel::class.java]
        // The scan runs in the background; groupsView is read only once isSorting turns false.
        idleUntil { !viewModel.isSorting.value }
        val group = viewModel.groupsView.single()
        // Newest first: the copy is kept, the older photo is selected.
        assertEquals(listOf(newer.path, older.path), group.list.map { it.path_file })
        assertEquals(listOf(false, true), group.list.map { it.selected.value })
        assertEquals(1, viewModel.selectedCount.value)

        tap(activity, "Delete")
        tap(activity, "Move to recycle bin")
        // The move finishes asynchronously, so the looper is idled until the older file is gone.
        idleUntil { !older.exists() }
        assertTrue(newer.exists() && other.exists())
        assertEquals(listOf(red.size.toLong()), AppPreferences.recycleBinDir!!.listFiles()!!.map { it.length() })
    }

    @Test
    fun onlyEqualContentGroupsAndHiddenFoldersAreLeftOut() = runBlocking {
        photo("DCIM/a.png", red, 1_000_000L)
        photo("DCIM/b.png", red, 2_000_000L)
        // same_size.png matches the red files in size but not content, and c.png matches in
        // content but sits in a hidden folder; only a.png and b.png group, b.png first as the
        // newer.
        photo("DCIM/same_size.png", blue, 3_000_000L)
        photo("DCIM/.hidden/c.png", red, 4_000_000L)
        val groups = CacheCleaner(0).loadItems(app)
        assertEquals(listOf(listOf("b.png", "a.png")), groups.map { g -> g.list.map { it.title_file } })
        assertTrue(groups.single().getSelectedGroup().value)
    }

    @Test
    fun selectAllKeepsTheFirstOfEachGroupAndClearUnselectsAll() = runBlocking {
        photo("DCIM/a.png", red, 1_000_000L)
        photo("DCIM/b.png", red, 2_000_000L)
        photo("DCIM/c.png", red, 3_000_000L)
        val viewModel = FileSelectionViewModel()
        val groups = SnapshotStateList<MainClass>().apply { addAll(CacheCleaner(0).loadItems(app)) }
        val selected = SnapshotStateList<MainClass>()
        // Runs one selection pass over the shared groups and selected lists in the test's own
        // coroutine scope; the assertions show true selecting and false clearing.
        suspend fun sync(all: Boolean) = (SelectionSyncJob(all, groups, selected, viewModel, null)
            .invoke(CoroutineScope(coroutineContext), null))
        sync(false)
        assertEquals(0, viewModel.selectedCount.value)
        assertFalse(viewModel.isAllSelected.value)
        sync(true)
        // Three identical files form one group, newest first (c, b, a); selecting all leaves c,
        // the first, unselected, so 2 of 3 are counted.
        assertEquals(listOf(false, true, true), groups.single().list.map { it.selected.value })
        assertEquals(2, viewModel.selectedCount.value)
        assertTrue(viewModel.isAllSelected.value)
    }
}
