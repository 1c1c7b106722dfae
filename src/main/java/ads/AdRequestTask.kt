/*
 * Runnable that decides whether to start a banner load and starts it when allowed. It first checks
 * the passed-in observable states, then the manager's own flags. It then marks the manager busy
 * and asks ConsentManager to gather consent. The banner is loaded only when consent already allows
 * ad requests.
 */
package ads

import androidx.compose.runtime.State
import app.prefs.AppUtils
import app.purchase.ConsentManager
import app.ui.CallbackDispatcher
import android.app.Activity
import android.content.Context

class AdRequestTask(
    private val bannerValue: State<*>,
    private val isAdFree: State<*>,
    private val isLoadingAd: State<*>,
    private val remainingCount: State<*>,
    private val appContext: Context,
    private val adManager: BannerAdManager,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        // Each early return skips the load: a banner already exists, ad-free mode is on, a load is
        // in progress, no attempts are left (0 or negative after failures), or there is no
        // network.
        if (bannerValue.value != null) return
        if (isAdFree.value as Boolean) return
        if (isLoadingAd.value as Boolean) return
        if ((remainingCount.value as Number).toInt() <= 0) return
        if (!AppUtils.isNetworkConnected(appContext)) return
        val manager = adManager
        val anActivity = activity

        // The manager's own flags are checked as well as the passed-in states. Either one showing
        // a load in progress, or an exhausted counter, stops the run here.
        if (manager.loadingFlag.value || manager.isLoading) return
        if (manager.remainingCount.value <= 0) return

        // This is set before consent gathering, so another run of this task returns at the check
        // above. It is cleared only on the branch below, after loadBannerAd has been started.
        manager.isLoading = true
        val consent = ConsentManager.factory.getInstance(appContext)
        consent.gatherConsent(anActivity, CallbackDispatcher(consent, 6, manager, anActivity))

        if (consent.consentInformation.canRequestAds()) {
            manager.loadBannerAd(appContext)
            manager.isLoading = false
        }
    }
}
