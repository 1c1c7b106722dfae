package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ads.BannerAdManager
import ads.PromoApps
import app.prefs.AppPreferences
import app.prefs.ScreenType
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Cross-promotion: the banner slot's fallback and the "more apps" screen. */
@RunWith(RobolectricTestRunner::class)
class PromoTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppPreferences.prefs = null
        AppPreferences.INSTANCE.prefs = null
        PromoApps.bannerPromo = null
        BannerAdManager.instance = null
        // The session counter as the splash seeds it on a first start: banners may show.
        AppPreferences.setBannerAdsSessionCounter(app, AppPreferences.getShowBannerAdsSession(app))
    }

    /** Runs the main looper for the host's time given (the banner request waits 1.5 s, a retry 8 s). */
    private fun idle(seconds: Long = 1) {
        repeat(seconds.toInt() * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
    }

    private fun texts() = windowNodes().flatMap { labels(it) }

    /**
     * Taps the first node showing text (or the last: a dialog comes after its screen), as a user
     * would: the nearest clickable node around it.
     */
    private fun tap(text: String, last: Boolean = false) {
        val showing = windowNodes().filter { text in labels(it) }
        tap((if (last) showing.lastOrNull() else showing.firstOrNull()) ?: throw AssertionError("$text not in ${texts()}"))
        idle()
    }

    private fun moreApps(): FullScreenDialogsActivity {
        FullScreenDialogsActivity.dialogType = ScreenType.MORE_APPS
        val activity = Robolectric.buildActivity(FullScreenDialogsActivity::class.java).setup().get()
        idle(3)
        return activity
    }

    private fun install(packageName: String) {
        val info = ApplicationInfo().apply { this.packageName = packageName }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
    }

    @Test
    fun bannerSlotFallsBackToThePromoBannerAndTheAdsRemovedFlagHidesIt() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The AdMob stand-in never fills (its request goes out after 1.5 s and fails); the slot
        // shows the static banner that the launch count picks: count 0 is the last code, "mi".
        idle(10)
        val banner = PromoApps.promosByKey.getValue("mi")
        assertEquals(banner, PromoApps.bannerPromo)
        assertTrue(texts().toString(), banner.adName in texts())
        // The banner was requested (not paid) and the failed load counted.
        assertTrue(BannerAdManager.instance!!.remainingCount.value < 3)
        assertFalse(BannerAdManager.instance!!.loadedFlag.value)

        // A tap opens the promoted app's store page, tagged as coming from the banner.
        tap(banner.adName)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(
            "market://details?id=${banner.adPackageName}&referrer=utm_source%3DSABanner%26utm_campaign%3DPhonecleaner",
            store.dataString
        )

        // With the stored ads-removed flag, the slot stays empty.
        AppPreferences.prefs!!.edit().putBoolean("IsAdsRemoved", true).commit()
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        idle(10)
        assertFalse(banner.adName in texts())
    }

    @Test
    @Config(qualifiers = "w1000dp-h3000dp")
    fun moreAppsListsEveryPromoAppWithInstallOrOpenByWhatIsInstalled() {
        val installed = PromoApps.promosByKey.getValue("ac")
        install(installed.adPackageName)
        moreApps()
        val texts = texts()
        val apps = PromoApps.promosByKey.values.distinct()
        assertEquals(13, apps.size)
        for (promo in apps) assertTrue("${promo.adName} in $texts", promo.adName in texts)
        assertEquals(1, texts.count { it == app.getString(R.string.play_now) })
        assertEquals(12, texts.count { it == app.getString(R.string.install_app) })
    }

    @Test
    @Config(qualifiers = "w1000dp-h3000dp")
    fun cardOfAnAppNotInstalledOpensItsInfoAndThenItsStorePage() {
        val activity = moreApps()
        val promo = PromoApps.defaultPromo
        // The first card is the PDF scanner: its button cannot launch the app, so its info opens.
        tap(app.getString(R.string.install_app))
        assertTrue(texts().toString(), app.getString(promo.appDescription) in texts())
        tap(app.getString(R.string.install_app), last = true)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(
            "market://details?id=${promo.adPackageName}&referrer=utm_source%3DSA%26utm_campaign%3DPhonecleaner",
            store.dataString
        )
        assertFalse(app.getString(promo.appDescription) in texts())
    }
}
