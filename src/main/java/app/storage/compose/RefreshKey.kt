package app.storage.compose

import ads.AdClosedListener
import android.app.Activity
import app.storage2.AdsViewModel

/**
 * The continuation of AdDisplayTask's last branch (ad type 3): once the ad is dismissed, or at
 * once when none was shown, hands over to AdsViewModel.showAdAfterDelay, the view model's step
 * after a full-screen ad.
 */
class RefreshKey(private val viewModel: AdsViewModel, private val activity: Activity) : AdClosedListener {
    override fun onAdClosed() {
        viewModel.showAdAfterDelay(activity)
    }
}
