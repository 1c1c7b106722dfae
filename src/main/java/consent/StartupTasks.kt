package consent

import android.app.Activity
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.purchase.ConsentManager
import app.ui.CallbackDispatcher
import appopen.AdManager

/**
 * One-time work when the main screen first starts: the interstitial is preloaded as soon as
 * consent allows ads (CallbackDispatcher case 7 sends the request). Nothing is loaded once ads
 * are removed, while an interstitial is held or loading, or without a network.
 */
class StartupTasks {
    fun run(activity: Activity) {
        if (AppPreferences.isAdsRemoved(activity)) return
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance!!
        if (adManager.interstitialAd != null || adManager.isLoading) return
        if (!AppUtils.isNetworkConnected(activity)) return
        val consentManager = ConsentManager.factory.getInstance(activity)
        consentManager.gatherConsent(activity, CallbackDispatcher(consentManager, 7, adManager, activity))
    }

    companion object {
        var instance: StartupTasks? = null
    }
}
