/*
 * Robolectric tests for the permission screen and the full-screen permission dialog, driven
 * through their Compose nodes. access() writes the AppOps modes for all-files and usage-stats
 * access, and the app's checks read those modes back. open() builds PermissionActivity and drains
 * the main looper, so any close that happens on start has already run. grantThrough() repeats one
 * round trip to the system settings: tap a switch, check the intent it launched, change the
 * access, then deliver a result. Because the result code is always cancelled, the screen's
 * reaction depends only on the access it reads again afterwards.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.dialog.openStorageData
import app.ui.RESULT_DENY
import app.prefs.FileCategory
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.PermissionActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.prefs.PermissionMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The permission screen: asked for where storage access is missing, closed once storage and usage
 * access are granted, Continue, the switches that open the system's access screens, and the
 * full-screen permission dialog's results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PermissionFlowTest {
    /**
     * The application context whose package and AppOps modes all the helpers and activities share.
     */
    private val app: android.app.Application = ApplicationProvider.getApplicationContext()

    /** A fresh install has both special accesses at the system default (not allowed). */
    private fun access(storage: Boolean, usage: Boolean) {
        val appOps = app.getSystemService(AppOpsManager::class.java)!!
        // A denied access is left at MODE_DEFAULT instead of an explicit error mode, which matches
        // a fresh install.
        val mode = { allowed: Boolean -> if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_DEFAULT }
        // Both modes are keyed by this process's uid and package name, which the activities under
        // test also run as.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode(storage))
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode(usage))
    }

    /**
     * Runs every main-looper task that is due now, so Compose updates and posted work finish
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() drives create, start and resume. The idle that follows lets a close triggered on
     * start complete before the caller checks isFinishing.
     */
    private fun open(): ActivityController<PermissionActivity> =
        Robolectric.buildActivity(PermissionActivity::class.java).setup().also { idle() }

    /**
     * Taps the first node whose shown texts contain the label. first() throws if no node matches,
     * which fails the test.
     */
    private fun clickText(activity: Activity, label: String) = tap(nodes(activity).first { label in shownTexts(it) })

    /** Taps a switch, the user grants in the system screen it opened, and comes back. */
    private fun grantThrough(screen: Activity, switch: SemanticsNode, action: String, storage: Boolean, usage: Boolean) {
        tap(switch)
        // Takes the most recent activity started for a result, so each call consumes the launch
        // that this tap caused.
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(action, asked.intent.action)
        // The access changes before the result arrives, as it would while the user is in the
        // system screen.
        access(storage, usage)
        // The settings screens return RESULT_CANCELED here, so closing or staying open depends on
        // the access the screen re-reads, not on this code.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        idle()
    }

    @Test
    fun missingStorageOpensThePermissionScreenWhichClosesOnceStorageAndUsageAreGranted() {
        // With both accesses denied, openStorageData must route through the permission screen.
        access(storage = false, usage = false)
        // A plain host activity that only supplies an activity-result registry for the launchers.
        // Their callbacks are empty because only the started intents are checked.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = host.activityResultRegistry.register("open", ActivityResultContracts.StartActivityForResult()) {}
        val permissionLauncher = host.activityResultRegistry.register("permission", ActivityResultContracts.StartActivityForResult()) {}
        openStorageData(host, launcher, permissionLauncher, FileCategory.values()[0])
        assertEquals(PermissionActivity::class.java.name, shadowOf(host).nextStartedActivityForResult.intent.component!!.className)

        // Robolectric does not start the recorded intent itself, so the permission screen is built
        // separately.
        val screen = open().get()
        assertTrue(nodes(screen).flatMap { shownTexts(it) }.containsAll(listOf("Allow access", "Storage access", "Usage access", "Notifications", "Continue")))
        // Switches are the nodes that carry a toggleable state. Indices 0 and 1 are used below as
        // storage and usage, in screen order.
        val switches = nodes(screen).filter { SemanticsProperties.ToggleableState in it.config }
        assertEquals(3, switches.size)
        // Storage alone is not enough: the screen stays.
        grantThrough(screen, switches[0], Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, storage = true, usage = false)
        assertFalse(screen.isFinishing)
        // Once usage access is also granted, the screen closes with RESULT_OK.
        grantThrough(screen, switches[1], Settings.ACTION_USAGE_ACCESS_SETTINGS, storage = true, usage = true)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // After both grants, the same call skips the permission screen. The class is compared by
        // its simple name.
        openStorageData(host, launcher, permissionLauncher, FileCategory.values()[0])
        assertEquals("StorageDataActivity", shadowOf(host).nextStartedActivityForResult.intent.component!!.className.substringAfterLast('.'))
    }

    @Test
    fun grantedAccessClosesTheScreenAtOnceAndContinueClosesItWithoutResult() {
        // With both accesses already granted, the screen closes as soon as it starts and reports
        // RESULT_OK.
        access(storage = true, usage = true)
        val granted = open().get()
        assertTrue(granted.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(granted).resultCode)

        // Both accesses are revoked again so that a second screen stays open for the Continue tap.
        access(storage = false, usage = false)
        val screen = open().get()
        assertFalse(screen.isFinishing)
        clickText(screen, "Continue")
        assertTrue(screen.isFinishing)
        // Continue closes the screen with RESULT_CANCELED, so a caller does not treat it as a
        // grant.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun fullScreenDialogReportsDenyOnCancelAnd111WithoutAMode() {
        // permissionMode is a static that the dialog reads when it is created, so it must be set
        // before building.
        FullScreenDialogsActivity.permissionMode = PermissionMode.STORAGE
        val dialog = Robolectric.buildActivity(FullScreenDialogsActivity::class.java).setup().get()
        // Drains the looper so the dialog's content is composed before its nodes are searched.
        idle()
        clickText(dialog, "Cancel")
        assertTrue(dialog.isFinishing)
        assertEquals(RESULT_DENY, shadowOf(dialog).resultCode)

        // With no mode set, the dialog closes on its own without any tap and reports 111.
        FullScreenDialogsActivity.permissionMode = null
        val none = Robolectric.buildActivity(FullScreenDialogsActivity::class.java).setup().get()
        idle()
        assertTrue(none.isFinishing)
        assertEquals(111, shadowOf(none).resultCode)
    }
}
