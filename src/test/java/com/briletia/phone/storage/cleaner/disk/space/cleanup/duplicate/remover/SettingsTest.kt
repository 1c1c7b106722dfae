/*
 * Drives SettingsActivity and LanguageActivity under Robolectric by tapping the texts they show,
 * then reads the outcome in several places: the stored preference, the CounterViewModel's
 * countFlow, the intents the application started and the dialog windows. setUp clears both static
 * preference holders and sets the connection state before each test, because those survive from
 * one test to the next. The dialog helpers list the window manager's root views other than the
 * activity's decor view, flatten their semantics trees and match nodes by their shown texts.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import app.prefs.ScreenType
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity
import androidx.compose.ui.graphics.luminance
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.purchase.BillingManager
import app.purchase.PurchaseUpdateListener
import app.storage2.CounterViewModel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.LanguageActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import theme.RenderSurface

/** The settings screen: the theme choice, the language screen opened from it, and the purchase gate. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set in setUp, so each test reads the application of its own run.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The preferences are held statically; each test has a new application and files.
        AppPreferences.prefs = null
        AppPreferences.INSTANCE.prefs = null
        // Each test starts with the connection state set to false, whatever an earlier test left.
        AppUtils.setConnected(false)
    }

    /**
     * Every tap in these tests is followed by idle(), so an assertion sees the state after the
     * tap's work has run.
     */
    private fun click(activity: Activity, text: String) {
        tapText(activity, text)
        idle()
    }

    /**
     * ViewModelProvider scoped to the activity gives the same CounterViewModel the screen uses;
     * its current countFlow value is read as the applied theme mode, 2 after choosing Dark.
     */
    private fun themeMode(activity: SettingsActivity) =
        ViewModelProvider(activity)[CounterViewModel::class.java].countFlow.value

    @Test
    fun darkThemeIsStoredAppliedAndKeptOnTheNextStart() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Theme")
        click(settings, "Dark")
        click(settings, "OK")
        assertEquals(2, AppPreferences.getThemePreference(app))
        assertEquals(2, themeMode(settings))

        // A second activity in the same test, with no reset in between, has to pick up the mode
        // stored by the first one.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        assertEquals(2, themeMode(again))
    }

    @Test
    fun buttonTextReadsOnItsButtonInBothThemes() {
        for (colors in listOf(RenderSurface.lightThemeColors, RenderSurface.darkThemeColors)) {
            // Sorting the two luminances in descending order puts the lighter colour first,
            // whichever of content and background it is.
            val (lighter, darker) = listOf(colors.buttonContentColor.luminance(), colors.buttonBackground.luminance()).sortedDescending()
            // The WCAG contrast ratio (L1 + 0.05) / (L2 + 0.05) must reach 4.5; for example, white
            // on black gives 1.05 / 0.05 = 21.
            assertTrue((lighter + 0.05f) / (darker + 0.05f) >= 4.5f)
        }
    }

    @Test
    fun languageOpenedFromSettingsGoesBackInsteadOfToGdpr() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Language")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        // The extra must be present and true, because the default given here is false.
        assertTrue(intent.getBooleanExtra("isFromSettings", false))

        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        idle()
        click(language, "Done")
        assertTrue(language.isFinishing)
        // The Language intent was already taken off the queue above, so null here means tapping
        // Done started nothing new.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun moreAppsRowOpensTheMoreAppsScreen() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "More apps")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenDialogsActivity::class.java.name, intent.component!!.className)
        // The screen to show is read from a static field on the activity, not from the intent.
        assertEquals(ScreenType.MORE_APPS, FullScreenDialogsActivity.dialogType)
    }

    @Test
    fun legalRowOpensThePrivacyPolicyAndTheTerms() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Legal")
        clickInDialog(settings, "Privacy policy")
        // Each row must start an intent whose data is exactly the URL string resource.
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(app).nextStartedActivity.dataString)
        clickInDialog(settings, "Terms of use")
        assertEquals(app.getString(R.string.terms_url), shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun usageTipsRowShowsTheTips() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Usage tips")
        assertTrue(dialogTexts(settings).contains(app.getString(R.string.usage_tip_bin)))
        clickInDialog(settings, "OK")
        // Once OK is tapped, no dialog window may still show the tip text.
        assertFalse(dialogTexts(settings).contains(app.getString(R.string.usage_tip_bin)))
    }

    /** The windows other than the activities' own: a Compose AlertDialog is a window of its own. */
    private fun dialogRoots(activity: Activity): List<View> {
        val global = WindowManagerGlobal.getInstance()
        // Only the given activity's decor view is excluded, by identity, so any other root view
        // present counts as a dialog root.
        return global.viewRootNames.map { global.getRootView(it) }.filter { it !== activity.window.decorView }
    }

    private fun dialogNodes(activity: Activity) = dialogRoots(activity).flatMap { semanticsRoots(it) }.flatMap { it.subtree() }

    private fun dialogTexts(activity: Activity) = dialogNodes(activity).flatMap { shownTexts(it) }

    private fun clickInDialog(activity: Activity, text: String) {
        // first() throws when no dialog node shows the text, which fails the test.
        tap(dialogNodes(activity).first { text in shownTexts(it) })
        idle()
    }
}
