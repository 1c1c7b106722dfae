package app.ui

import ads.BannerAdManager

/**
 * Delayed main-thread actions, chosen by kind.
 */
class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                // Banner retry, posted by AdLoadListener 8 s after a failed load: dropping the
                // failed AdView lets the banner's request task run again while attempts remain.
                (target as BannerAdManager).bannerView.value = null
            }
        }
    }
}
