package appopen

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Holds the app's full-screen ads: the app-open ad with its show flags, and the interstitial.
 * MainActivity.onDestroy puts every field back to the value it starts with and drops the instance.
 */
class AdManager {
    /**
     * The loaded app-open ad, or null when none is held.
     */
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false

    /**
     * The loaded interstitial, stored by InterstitialLoadCallback. isLoading is set when a load
     * is sent and cleared when it succeeds or fails.
     */
    var interstitialAd: InterstitialAd? = null
    var isLoading = false

    companion object {
        var instance: AdManager? = null

        var showOnStart = true
        var showOnResume = true
        var canShowAd = true
        var isShowingAd = false
    }
}
