package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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

/** The settings screen: the theme choice, the language screen opened from it, and the purchase gate. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The preferences are held statically; each test has a new application and files.
        AppPreferences.prefs = null
        AppPreferences.INSTANCE.prefs = null
        AppUtils.setConnected(false)
    }

    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun click(activity: Activity, text: String) {
        fun find(view: View): Boolean {
            if (view is ViewRootForTest) {
                val node = view.semanticsOwner.getAllSemanticsNodes(true).firstOrNull {
                    it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true
                }
                node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.let { return true }
            }
            return view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) }
        }
        assertTrue("\"$text\" on screen", find(activity.window.decorView))
        idle()
    }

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

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        assertEquals(2, themeMode(again))
    }

    @Test
    fun languageOpenedFromSettingsGoesBackInsteadOfToGdpr() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Language")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isFromSettings", false))

        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        idle()
        click(language, "Done")
        assertTrue(language.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun removeAdsStaysUnpaidWithoutAPurchase() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Remove ads")
        // Play Billing cannot connect on this device: the screen says so and the ads stay on.
        assertEquals(app.getString(R.string.settings_billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(AppPreferences.isAdsRemoved(app))
        assertFalse(AppUtils.connectionStateFlow.value)

        // The purchase listener records only a result that Play reports OK with a purchased state.
        val manager = BillingManager(app) { _: Any? -> null }
        val listener = PurchaseUpdateListener(manager)
        fun purchase(state: Int) = Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":$state,\"purchaseToken\":\"t\"}", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(), null)
        listener.onPurchasesUpdated(ok, listOf(purchase(4))) // pending
        assertFalse(AppPreferences.isAdsRemoved(app))
        listener.onPurchasesUpdated(ok, listOf(purchase(0))) // purchased
        assertTrue(AppPreferences.isAdsRemoved(app))
        assertTrue(AppUtils.connectionStateFlow.value)
    }
}
