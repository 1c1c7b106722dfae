package app.ads

import android.app.Activity
import ads.AdClosedListener
import ads.WindowAdCallback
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

    /**
     * The interstitial on screen through [show]; WindowAdCallback drops it once it is dismissed.
     */
    @JvmField
    var ad: InterstitialAd? = null

    /**
     * Told when an ad shown through [show] is dismissed, or at once when [show] has no ad to show.
     */
    @JvmField
    var closedListener: AdClosedListener? = null

    /**
     * Shows the held interstitial for the given ad type (1 to 3) with a WindowAdCallback of that
     * type. With no ad held, or once ads are removed, closedListener runs at once instead.
     */
    fun show(activity: Activity, type: Int) {
        val holder = appopen.AdManager.instance
        val held = holder?.interstitialAd
        if (held == null || AppPreferences.isAdsRemoved(activity)) {
            closedListener?.onAdClosed()
            return
        }
        held.setFullScreenContentCallback(WindowAdCallback(this, activity.window, type))
        holder.interstitialAd = null
        ad = held
        held.show(activity)
    }

    companion object {
        /**
         * Load flags of ad types 1, 2 and 3; WindowAdCallback clears the flag of its type when
         * that ad is dismissed, so that a new one may load.
         */
        @JvmField
        var loadingType1 = false

        @JvmField
        var loadingType2 = false

        @JvmField
        var loadingType3 = false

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

        @JvmField
        var bannerEnabled = true

        @JvmStatic
        fun getInstance(): AdManager =
            instance ?: synchronized(this) { instance ?: AdManager().also { instance = it } }
    }
}
