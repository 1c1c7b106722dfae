/*
 * Tests the cache screens and their scans under Robolectric: they make files under the external
 * storage root or install a package, then open TempDataActivity by class name with a "TempType"
 * ordinal. They wait on FileSelectionViewModel's flows and tap Compose semantics nodes as a user
 * would. setUp grants all-files access first, openOtherCache starts and binds the recycle-bin
 * service before the activity exists, and idleUntil moves the main looper clock while background
 * threads finish. Two tests call scanOtherCache, FileScanner.scan and getTempFiles directly to pin
 * which file lands in which group.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.prefs.CacheType
import app.prefs.CategoryType
import app.storage.CacheCleaner
import app.storage.FileScanner
import app.storage.getTempFiles
import app.storage.scanOtherCache
import app.storage2.FileSelectionViewModel
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import kotlinx.coroutines.runBlocking
import host.StorageManagerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The cache and junk screens: scan and clean through TempDataActivity, and the rules of the scans. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StorageManagerStandIn::class])
class CacheCleanTest {
    private lateinit var app: Application
    private lateinit var root: File

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        root = Environment.getExternalStorageDirectory()
        // Grants all-files access to this package before any screen or scan runs.
        app.getSystemService(AppOpsManager::class.java)!!
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Makes missing parent folders and writes size zero bytes, replacing earlier content; sizes
     * add up in the scans, e.g. 300 + 200 = 500 in the leftover test.
     */
    private fun file(path: String, size: Int = 100) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /**
     * Runs the main looper, its clock moving on 200 ms a round, until done holds (the scans and the
     * service work on other threads, and the service waits on the main looper's clock).
     */
    private fun idleUntil(done: () -> Boolean) {
        // Real-time limit of 60 s; calls inside this class reach this member, not the top-level
        // idleUntil of the same package.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The real sleep lets scan and service threads post their results before done is
            // checked again.
            Thread.sleep(50)
        }
        // One last idle runs what the final round posted; after a timeout the assert fails the
        // test.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done())
    }

    /** The first semantics node on screen showing text, if any. */
    private fun node(view: View, text: String): SemanticsNode? {
        if (view is ViewRootForTest) {
            // Merged nodes, so a text inside a button counts for the button's node; only exact
            // matches are taken.
            view.semanticsOwner.getAllSemanticsNodes(true).firstOrNull {
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true
            }?.let { return it }
        }
        // Depth first in child order; a Compose root without a match still has its child views
        // searched, and null means nothing matched.
        return if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), text) } else null
    }

    @Test
    fun otherCacheScreenListsTheJunkAndLeftoversAndCleansTheSelection() {
        val junk = listOf(file("Junk/a.tmp"), file("Junk/b.LOG"), file("Junk/deep/c.cache"))
        val keep = listOf(file("Junk/keep.txt"), file("DCIM/.thumbnails/t.jpg"), file("Android/data/${app.packageName}/files/x.bin"))
        file("Android/data/com.gone.app/files/y.bin")
        val (activity, viewModel) = openOtherCache()

        // Keys are the group titles cut before " (", each mapped to the set of that group's item
        // paths.
        val groups = viewModel.rootGroups.value.associate { it.title.substringBefore(" (") to it.items.map { item -> item.path }.toSet() }
        assertEquals(setOf(File(root, "Android/data/com.gone.app").absolutePath), groups["Cache"])
        assertEquals(junk.map { it.absolutePath }.toSet(), groups["Miscellaneous"])
        assertEquals(viewModel.rootItems.value.toSet(), viewModel.tempFileItems.value.toSet())

        // All items start ticked, so Clean removes every junk file and the leftover folder.
        node(activity.window.decorView, "Clean")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Until the service has finished too, so that the next test starts with it idle.
        idleUntil { junk.none { it.exists() } && !File(root, "Android/data/com.gone.app").exists() && RecycleBinService.isFinishedFlow.value }
        // Checked once the clean and the service are done, so a late deletion of a kept file would
        // still show.
        assertTrue(keep.all { it.exists() })
    }

    /**
     * Opens the other-cache screen from the home tile's intent (the activity by name, the list as the
     * "TempType" ordinal), with the recycle-bin service it cleans through started and bound as the
     * system would, and waits for its first scan.
     */
    private fun openOtherCache(): Pair<Activity, FileSelectionViewModel> {
        val service = Intent(app, RecycleBinService::class.java)
        // Started with no flags and start id 1 before the activity exists.
        val running = Robolectric.buildService(RecycleBinService::class.java, service).create().startCommand(0, 1).get()
        // bindService for this intent now connects to this very instance, so the screen and the
        // test share one service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            service, ComponentName(app, RecycleBinService::class.java), running.onBind(service)
        )
        val intent = Intent().setClassName(app, "$PACKAGE.activities.TempDataActivity").putExtra("TempType", CacheType.OTHER_CACHE.ordinal)
        // setup() takes the activity through create, start and resume before returning.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[FileSelectionViewModel::class.java]
        // Returns once the first scan has finished sorting, or fails after 60 s.
        idleUntil { !viewModel.isSorting.value }
        return activity to viewModel
    }

    /** The check box of the row that shows text: inside that row's node or next after it. */
    private fun checkBoxOf(view: View, text: String): SemanticsNode {
        val label = node(view, text)!!
        val siblings = label.parent!!.children
        // Looks in the label's children, then the siblings after it; if the label is not among
        // them, indexOfFirst gives -1 and all siblings are searched. first throws when none is
        // toggleable.
        return (label.children + siblings.drop(siblings.indexOfFirst { it.id == label.id } + 1))
            .first { SemanticsProperties.ToggleableState in it.config }
    }

    @Test
    fun otherCacheGroupsAreLeftoverAppFoldersApksAndJunkWithEachFileInOneGroup() = runBlocking {
        // A leftover is a folder (not a file) of Android/data or Android/obb named after no installed
        // package, sized by all the files in it, subfolders included.
        val leftover = File(root, "Android/obb/com.gone.game")
        // 300 + 200 bytes, one file in a subfolder, make the 500-byte leftover.
        file("Android/obb/com.gone.game/main.1.obb", 300); file("Android/obb/com.gone.game/patches/patch.1.obb", 200)
        // Not leftovers: the first folder belongs to this installed package, and stray.bin is a
        // file.
        file("Android/obb/${app.packageName}/main.2.obb"); file("Android/data/stray.bin")
        // Extension matching ignores case (Game.APK) and works in any folder.
        val apks = listOf(file("Download/old.apk", 400), file("Backups/apps/Game.APK", 500))
        val junk = listOf(file("Backups/setup.log", 600))
        // Neither readme.txt nor a directory named folder.apk belongs to any group.
        file("Backups/apps/readme.txt"); File(root, "Backups/folder.apk").mkdirs()

        val (items, groups, leftoverSize) = CacheCleaner(1).scanOtherCache(app)
        val byType = groups.associate { it.otherCacheType to it.items.map { item -> item.path to item.size }.toSet() }
        assertEquals(setOf(leftover.absolutePath to 500L), byType[CategoryType.RESIDUAL])
        assertEquals(apks.map { it.absolutePath to it.length() }.toSet(), byType[CategoryType.OBSOLETE])
        assertEquals(junk.map { it.absolutePath to it.length() }.toSet(), byType[CategoryType.MISC])
        assertEquals(500L, leftoverSize)
        // The flat list is the groups' items in group order, each file once.
        assertEquals(groups.flatMap { it.items }, items)
    }

    @Test
    fun cleaningRemovesOnlyWhatIsLeftTickedOnTheOtherCacheScreen() {
        val leftover = File(root, "Android/data/com.old.player")
        file("Android/data/com.old.player/state.dat")
        val apk = file("Apps/player.apk")
        val kept = file("Logs/keep.log")
        val removed = file("Logs/crash.tmp")
        val (activity, viewModel) = openOtherCache()
        val screen = activity.window.decorView

        // Everything starts ticked; the user unticks the obsolete-files group and one junk file.
        val obsolete = viewModel.rootGroups.value.single { it.otherCacheType == CategoryType.OBSOLETE }
        // Unticking the obsolete group keeps its only file, player.apk, out of the clean.
        checkBoxOf(screen, obsolete.title).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        checkBoxOf(screen, "keep.log").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        node(screen, "Clean")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The screen scans again after the clean and lists what was left.
        idleUntil { !leftover.exists() && !removed.exists() && viewModel.rootItems.value.size == 2 }
        assertEquals(setOf(apk.absolutePath, kept.absolutePath), viewModel.rootItems.value.map { it.path }.toSet())
        assertTrue(apk.exists() && kept.exists())
    }

    @Test
    fun junkIsTheCacheLogAndTmpFilesAtAnyDepthAndThumbnailsTheImagesInThumbnailFolders() = runBlocking {
        val junk = listOf(file("a.tmp"), file("x/y/B.Log"), file("x/c.cache"))
        file("x/notes.txt"); file("x/tmp"); File(root, "x/dir.log").mkdirs()
        // Only .tmp, .log and .cache files count, at any depth and in any case; a file named tmp
        // and a directory dir.log do not.
        assertEquals(junk.toSet(), FileScanner(root).scan().toSet())

        file(".thumbnails/t.jpg"); file("DCIM/.thumbs/u.PNG"); file("Music/.thumbnails_txt/v.jpeg")
        file("DCIM/.thumbnails/info.txt"); file("DCIM/photo.jpg")
        // Compared by title: images in .thumbnails, .thumbs and .thumbnails_txt folders count,
        // while info.txt there and photo.jpg outside do not.
        assertEquals(setOf("t.jpg", "u.PNG", "v.jpeg"), CacheCleaner(1).getTempFiles().map { it.title }.toSet())
    }

    @Test
    fun appsCacheScreenListsALauncherAppWithItsCacheSizeAndOpensItsAppInfo() {
        // A second app with a launcher activity, installed as the package manager would, and the
        // storage stats the system keeps for it.
        val other = "com.example.notes"
        val appInfo = ApplicationInfo().apply { packageName = other; nonLocalizedLabel = "Notes"; uid = Process.myUid() + 1 }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = other; applicationInfo = appInfo })
        val launcherFilter = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(other, "$other.MainActivity"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(other, "$other.MainActivity"), launcherFilter)
        // cacheBytes and dataBytes are both 3,500,000; the size asserted below is cacheBytes
        // alone, not the 7,000,000 sum.
        val cacheBytes = 3_500_000L
        shadowOf(app.getSystemService(StorageStatsManager::class.java)).addStorageStats(
            StorageManager.UUID_DEFAULT, other, UserHandle.getUserHandleForUid(appInfo.uid),
            StorageStats().apply { this.cacheBytes = cacheBytes; dataBytes = cacheBytes }
        )
        app.getSystemService(AppOpsManager::class.java)!!
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

        val intent = Intent().setClassName(app, "$PACKAGE.activities.TempDataActivity").putExtra("TempType", CacheType.APPS_CACHE.ordinal)
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[FileSelectionViewModel::class.java]
        // Waits for both conditions, so a finished sort with an empty list is not yet done.
        idleUntil { !viewModel.isSorting.value && viewModel.rootItems.value.isNotEmpty() }

        // single fails if the package is listed twice or not at all; its path is the package name.
        val item = viewModel.rootItems.value.single { it.path == other }
        assertEquals("Notes" to cacheBytes, item.title to item.size)
        val screen = activity.window.decorView
        assertNotNull(node(screen, "Notes"))
        // Formatted for the activity, so the expected text follows its locale.
        assertNotNull(node(screen, Formatter.formatFileSize(activity, cacheBytes)))

        node(screen, "App info")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        // The tap must open the system app-details page with a package: URI for the package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to Uri.parse("package:$other"), started.action to started.data)
    }

    @Test
    fun withoutExtrasTheScreenCloses() {
        val name = "$PACKAGE.activities.TempDataActivity"
        val type = Class.forName(name).asSubclass(Activity::class.java)
        // With no TempType extra, the activity is finishing once setup() returns.
        assertTrue(Robolectric.buildActivity(type, Intent().setClassName(app, name)).setup().get().isFinishing)
    }

    private companion object {
        const val PACKAGE = "com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover"
    }
}
