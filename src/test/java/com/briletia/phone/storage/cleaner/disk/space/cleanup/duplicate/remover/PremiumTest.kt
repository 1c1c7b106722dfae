package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.purchase.BillingManager
import app.purchase.PurchaseUpdateListener
import app.storage2.AdsViewModel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SettingsActivity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import consent.StartupTasks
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
import java.util.concurrent.TimeUnit

/** The premium (remove ads) screen, the purchase listener, and the ads-removed gates of the ads. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private lateinit var app: Application

    /** An interstitial that has loaded: it records each show and the callback it was given. */
    private class LoadedInterstitial : InterstitialAd() {
        var shows = 0
        var callback: FullScreenContentCallback? = null
        override fun getResponseInfo(): ResponseInfo? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
        override fun show(activity: Activity) { shows++ }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppPreferences.prefs = null
        AppPreferences.INSTANCE.prefs = null
        AppUtils.setConnected(false)
        appopen.AdManager.instance = null
    }

    private fun nodes(activity: Activity, text: String) = nodes(activity).filter { text in shownTexts(it) }

    private fun click(activity: Activity, text: String) {
        tapText(activity, text)
        idle()
    }

    @Test
    fun premiumScreenOffersThePurchaseAndWithoutBillingTheAdsStayOn() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(settings, "Remove ads")
        // Online: RemoveAdsClickAction opens the premium screen with its card and offer.
        assertTrue(nodes(settings, app.getString(R.string.ad_remove_text)).isNotEmpty())
        click(settings, app.getString(R.string.premium_buy))
        // Play Billing cannot connect on this device: the screen says so and the ads stay on.
        assertEquals(app.getString(R.string.settings_billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(AppPreferences.isAdsRemoved(app))
        assertFalse(AppUtils.connectionStateFlow.value)

        // Offline: the notice shows instead of the premium screen.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        click(offline, "Remove ads")
        assertTrue(nodes(offline, app.getString(R.string.premium_no_internet)).isNotEmpty())
        assertTrue(nodes(offline, app.getString(R.string.premium_buy)).isEmpty())
    }

    @Test
    fun purchasedResultRemovesTheAdsAndReachesTheManagersCallback() {
        val results = mutableListOf<Any?>()
        val manager = BillingManager(app) { result: Any? -> results.add(result); null }
        val listener = PurchaseUpdateListener(manager)
        fun purchase(state: Int) = Purchase(
            "{\"orderId\":\"GPA.0\",\"productId\":\"remove_ads\",\"purchaseTime\":1,\"purchaseState\":$state,\"purchaseToken\":\"token\"}",
            ""
        )
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        listener.onPurchasesUpdated(ok, listOf(purchase(4))) // pending
        assertFalse(AppPreferences.isAdsRemoved(app))
        listener.onPurchasesUpdated(ok, listOf(purchase(0))) // purchased
        assertTrue(AppPreferences.isAdsRemoved(app))
        assertTrue(AppUtils.connectionStateFlow.value)
        assertEquals(listOf<Any?>(ok, ok), results)
    }

    @Test
    fun adsAreRequestedAndShownUntilTheStoredFlagSaysPaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Not paid: the start requests an interstitial, and a loaded one shows before the action.
        StartupTasks().run(activity)
        assertTrue(appopen.AdManager.instance!!.isLoading)
        idle()
        val ad = LoadedInterstitial()
        appopen.AdManager.instance!!.interstitialAd = ad
        var ran = false
        AdsViewModel().showAdOrRun(activity) { ran = true }
        assertEquals(1, ad.shows)
        assertFalse(ran)
        ad.callback!!.onAdDismissedFullScreenContent()
        assertTrue(ran)

        // Paid by the stored flag alone (the in-memory status still says unpaid): nothing is
        // requested or shown, and the action runs at once.
        AppPreferences.setAdsRemoved(app)
        assertFalse(AppUtils.connectionStateFlow.value)
        appopen.AdManager.instance = null
        StartupTasks().run(activity)
        assertNull(appopen.AdManager.instance)
        val held = LoadedInterstitial()
        appopen.AdManager.instance = appopen.AdManager().also { it.interstitialAd = held }
        ran = false
        AdsViewModel().showAdOrRun(activity) { ran = true }
        assertTrue(ran)
        assertEquals(0, held.shows)
    }

    @Test
    fun interstitialLoadedWithinTwoSecondsShowsForAnUnpaidUser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        appopen.AdManager.instance = appopen.AdManager()
        var ran = false
        // No ad held yet: the action runs at once and the ad is tried again 2 s later.
        AdsViewModel().showAdOrRun(activity) { ran = true }
        assertTrue(ran)
        val ad = LoadedInterstitial()
        appopen.AdManager.instance!!.interstitialAd = ad
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(1, ad.shows)
    }
}
