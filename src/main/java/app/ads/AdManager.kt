package app.ads

import android.app.Activity
import app.prefs.AppPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Shows the interstitial that appopen.AdManager holds (loaded at start-up by StartupTasks). An
 * ad is never shown once ads are removed; whenever no ad is shown, the action runs at once.
 */
class AdManager private constructor() {

    /**
     * The loaded interstitial, or null when none is held or the holder does not exist yet.
     */
    val interstitialAd: InterstitialAd?
        get() = appopen.AdManager.instance?.interstitialAd

    fun showInterstitialAd(activity: Activity) {
        showInterstitialAdWithAction(activity, null)
    }

    /**
     * Shows the held interstitial and runs action once it is dismissed or fails to show. The ad
     * is single-use, so the holder drops it as soon as it is shown.
     */
    fun showInterstitialAdWithAction(activity: Activity, action: (() -> Unit)?) {
        val holder = appopen.AdManager.instance
        val ad = holder?.interstitialAd
        if (ad == null || AppPreferences.isAdsRemoved(activity)) {
            action?.invoke()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appopen.AdManager.isShowingAd = false
                action?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appopen.AdManager.isShowingAd = false
                action?.invoke()
            }
        })
        holder.interstitialAd = null
        appopen.AdManager.isShowingAd = true
        ad.show(activity)
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        /**
         * Which full-screen ads may be shown; callers also check that ads are not removed.
         */
        @JvmField
        var interstitialEnabled = true

        @JvmField
        var appOpenEnabled = true

        @JvmField
        var adOrRunEnabled = true

        @JvmStatic
        fun getInstance(): AdManager =
            instance ?: synchronized(this) { instance ?: AdManager().also { instance = it } }
    }
}
