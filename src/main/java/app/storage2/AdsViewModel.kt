/*
 * Routes ad requests to AdManager only when its matching flag is on and
 * AppUtils.connectionStateFlow holds false, wrapping the ad calls in try/catch blocks that print
 * the exception. showInterstitial records a shown ad in adShown, which showAdAfterDelay reads.
 * showAdOrRun either hands the caller's action to the ad manager or runs it directly, scheduling a
 * later attempt when no interstitial is loaded.
 */
package app.storage2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.prefs.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow

class AdsViewModel : ViewModel() {

    @JvmField val adManager = AdManager.getInstance()
    /**
     * Only showInterstitial sets this, always to true, and nothing here clears it, so after the
     * first interstitial every later showAdAfterDelay call posts its 400 ms task.
     */
    private val adShown = MutableStateFlow(false)

    fun showInterstitial(activity: Activity?) {
        try {
            if (activity != null && !AppUtils.connectionStateFlow.value && AdManager.interstitialEnabled) {
                adManager.showInterstitialAd(activity)
                adShown.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scheduleAd(activity: Activity) {
        try {
            // Waits 2000 ms on the main looper and re-checks the flags and the loaded ad when it
            // fires, since they may have changed meanwhile; it passes no follow-up action.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    if (!AppUtils.connectionStateFlow.value && AdManager.adOrRunEnabled && adManager.interstitialAd != null) {
                        adManager.showInterstitialAdWithAction(activity, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 2000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAppOpenAd(activity: Activity?) {
        try {
            if (activity != null && !AppUtils.connectionStateFlow.value && AdManager.appOpenEnabled) {
                adManager.showInterstitialAd(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAdAfterDelay(activity: Activity?) {
        if (adShown.value && activity != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    LegacyAppUtils.completeVersionUpdate(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 400L)
        }
    }

    /**
     * The catch calls action too, so an exception thrown before the action is reached still lets
     * the caller continue.
     */
    fun showAdOrRun(activity: Activity?, action: () -> Unit) {
        try {
            if (activity != null && !AppUtils.connectionStateFlow.value && AdManager.adOrRunEnabled) {
                if (adManager.interstitialAd != null) {
                    adManager.showInterstitialAdWithAction(activity) { action() }
                } else {
                    scheduleAd(activity)
                    action()
                }
            } else {
                action()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            action()
        }
    }

    companion object {
        var instance: AdsViewModel? = null
    }
}
