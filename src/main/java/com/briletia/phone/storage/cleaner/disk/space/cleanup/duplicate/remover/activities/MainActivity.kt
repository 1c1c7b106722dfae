/*
 * Hosts the main Compose screen and runs the first-launch work. On the first onStart it runs
 * StartupTasks and sets the connected flag from the ads-removed preference. On the first onResume
 * it starts an app update check, settles consent and schedules the notification worker.
 * isFirstResume, set in onCreate, gates both blocks; onStart still sees it true because onResume
 * clears it only afterwards. The companion flags are static and shared with other screens, and
 * SplashActivity writes isSplashDone and isInBackground. onDestroy returns the ad singletons to
 * their initial values and drops them, so a later launch builds them again.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import appopen.AdManager
import base.BaseActivity
import app.ui.CallbackAdapter
import app.ui.MainActivityContent
import app.ui.MultiActionFunction
import app.ui.DispatchLambda
import ads.AdCallbacks
import ads.BannerAdManager
import ads.NativeAdLoader
import ads.NativeAdLoader2
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.purchase.ConsentManager
import consent.StartupTasks
import app.support.UiHelper
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class MainActivity : BaseActivity() {
    /**
     * True only from onCreate to the end of the first onResume, so a return from the background
     * (onStart then onResume with the flag false) repeats none of the startup work.
     */
    @JvmField
    var isFirstResume = false

    companion object {
        @JvmField
        var isInBackground: Boolean = true

        @JvmField
        var isSplashDone: Boolean = false

        /**
         * Set true in onStart and false in onStop, so it follows the started state of this
         * activity.
         */
        @JvmField
        val isResumed = MutableStateFlow(false)
        /**
         * Read-only view of isResumed for collectors; writes go through isResumed.
         */
        @JvmField
        val resumedFlow = isResumed.asStateFlow()

        @JvmField
        var isAdsEnabled: Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.dark(
                Color.Transparent.toArgb()
            )
        )
        // Cleared here and set back to true when the activity stops while finishing or is
        // destroyed.
        isInBackground = false
        isFirstResume = true

        setContent {
            MainActivityContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The safe calls make this do nothing when no banner manager or view exists, for example
        // after onDestroy has nulled the singleton.
        BannerAdManager.instance?.bannerView?.value?.resume()

        if (isFirstResume) {
            // In App update
            val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

            val appUpdateInfo = appUpdateManager.appUpdateInfo
            // The update check is asynchronous; the listener gets the info later, and the callback
            // is given this activity and the manager.
            appUpdateInfo.addOnSuccessListener(
                CallbackAdapter(DispatchLambda(1, this, appUpdateManager), 0)
            )

            val consentManager = ConsentManager.factory.getInstance(this)
            val consentInformation = consentManager.consentInformation
            // Any status other than UNKNOWN or REQUIRED (in the UMP SDK, NOT_REQUIRED or OBTAINED)
            // counts as settled and turns analytics on at once; otherwise the consent flow runs
            // first.
            if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.UNKNOWN &&
                consentInformation.consentStatus != ConsentInformation.ConsentStatus.REQUIRED
            ) {
                // Consent is already settled
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            } else {
                consentManager.gatherConsent(this, MultiActionFunction(this, 1))
            }

            UiHelper.scheduleNotificationWorker(this)
        }
        // Cleared after the block so later resumes skip it; onStart of the same launch has already
        // run with the flag true.
        isFirstResume = false
    }

    override fun onStart() {
        super.onStart()
        MainActivity.isResumed.value = true

        // onStart runs before onResume, so on the first start the flag set in onCreate is still
        // true here.
        if (isFirstResume) {
            // Created on first need and kept in the static field, so a recreated activity reuses
            // the same StartupTasks.
            if (StartupTasks.instance == null) {
                StartupTasks.instance = StartupTasks()
            }
            StartupTasks.instance!!.run(this)
            AppUtils.setConnected(AppPreferences.isAdsRemoved(this))
        }
    }

    override fun onStop() {
        super.onStop()
        MainActivity.isResumed.value = false

        // Only when the activity is going away for good; a plain move to the background leaves
        // isInBackground false.
        if (isFinishing) {
            isInBackground = true
            // A failure is printed and swallowed, so stopping goes on.
            try {
                UiHelper.scheduleNotificationWorker(applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even if onStop already did this while finishing, and it also covers destruction
        // without finishing, such as a configuration change, after which the new onCreate sets the
        // flag false again.
        isInBackground = true
        try {
            UiHelper.scheduleNotificationWorker(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Release loaded ads and drop the ad manager singletons
        val bannerAdManager = BannerAdManager.instance
        // The counter goes back to 3 and the flags to false, the view is destroyed, and the
        // callback and instance are nulled, so the next access starts from a fresh manager.
        if (bannerAdManager != null) {
            bannerAdManager.remainingCount.value = 3
            bannerAdManager.loadedFlag.value = false
            bannerAdManager.isLoading = false
            bannerAdManager.attempts = 0
            bannerAdManager.bannerView.value?.destroy()
            bannerAdManager.bannerView.value = null
            AdCallbacks.bannerCallback = null
            BannerAdManager.instance = null
        }

        // The static show flags return to their starting values and the cached app-open ad is
        // dropped.
        val adManager = AdManager.instance
        if (adManager != null) {
            AdManager.showOnStart = true
            AdManager.showOnResume = true
            AdManager.canShowAd = true
            AdManager.isShowingAd = false
            adManager.isLoadingAd = false
            adManager.appOpenAd = null
            AdManager.instance = null
        }

        val nativeAdLoader = NativeAdLoader.instance
        if (nativeAdLoader != null) {
            nativeAdLoader.remainingAds.value = 3
            nativeAdLoader.isLoading.value = false
            nativeAdLoader.loadInProgress = false
            nativeAdLoader.nativeAd.value?.destroy()
            nativeAdLoader.nativeAd.value = null
            AdCallbacks.nativeCallback = null
            NativeAdLoader.instance = null
        }

        // Both native loaders clear the same shared AdCallbacks.nativeCallback.
        val nativeAdLoader2 = NativeAdLoader2.instance
        if (nativeAdLoader2 != null) {
            nativeAdLoader2.adCountState.value = 3
            nativeAdLoader2.loadingState.value = false
            nativeAdLoader2.isLoading = false
            nativeAdLoader2.nativeAd.value?.destroy()
            nativeAdLoader2.nativeAd.value = null
            AdCallbacks.nativeCallback = null
            NativeAdLoader2.instance = null
        }
    }
}
