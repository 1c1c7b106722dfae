package ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.flow.MutableStateFlow2
import app.flow.MutableStateFlowFactory
import flow.ReadOnlyFlowState

/**
 * Banner state lives in flows; the ReadOnlyFlowState wrappers are the read side for observers.
 */
class BannerAdManager {
    companion object {
        var instance: BannerAdManager? = null
    }

    /**
     * Load attempts left: each failure lowers it by one, and a successful load sets it back to 3.
     */
    val remainingCount: MutableStateFlow2<Int> = MutableStateFlowFactory.create(3)
    val remainingCountFlow = ReadOnlyFlowState(remainingCount)

    val loadingFlag: MutableStateFlow2<Boolean> = MutableStateFlowFactory.create(false)
    val loadingFlowFlag = ReadOnlyFlowState(loadingFlag)

    val loadedFlag: MutableStateFlow2<Boolean> = MutableStateFlowFactory.create(false)
    val loadedFlowFlag = ReadOnlyFlowState(loadedFlag)

    val bannerView: MutableStateFlow2<AdView?> = MutableStateFlowFactory.create(null)
    val bannerViewFlow = ReadOnlyFlowState(bannerView)

    var attempts: Int = 0
        set(value) {
            field = value
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
        }

    fun loadBannerAd(context: Context) {
        loadingFlag.updateState(null, true)
        // The previous AdView is cleared from state before the new one is stored.
        if (bannerView.value != null) bannerView.setState(null)
        val adView = AdView(context)
        bannerView.updateState(null, adView)
        // The adaptive size needs width in dp: pixels / density, e.g. 1080 / 2.625 = 411.4,
        // truncated to 411.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
        )
        (bannerView.value as AdView).setAdSize(adSize)
        (bannerView.value as AdView).setAdUnitId(context.resources.getString(R.string.adBannerId))
        val adRequest = PromoApps.createAdRequest(context)
        (bannerView.value as AdView).loadAd(adRequest)
        (bannerView.value as AdView).setAdListener(
            AdLoadListener(
                context,
                this
            )
        )
    }
}
