package app.ui

import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Click on the native ad's call-to-action button drawn in Compose (ComposeContentLambda kind 1):
 * the click goes to the call-to-action view registered on the ad view, so the ad SDK handles it.
 */
class NativeAdViewCallback(private val adView: NativeAdView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        adView.callToActionView?.performClick()
    }
}
