/*
 * Holds banner ad state as StateFlows and builds a fresh AdView for each load. loadBannerAd sets
 * the loading flag, replaces the stored view, sizes it to the screen width, requests the ad and
 * attaches an AdLoadListener. That listener later writes the outcome back into these same flows.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Banner state lives in flows; the read-only StateFlow views are the read side for observers.
 */
class BannerAdManager {
    companion object {
        /**
         * Process-wide slot; nothing in this class assigns it.
         */
        var instance: BannerAdManager? = null
    }

    /**
     * Attempts left before AdRequestTask stops loading. AdLoadListener lowers it on each failure
     * and resets it to 3 on success.
     */
    val remainingCount: MutableStateFlow<Int> = MutableStateFlow(3)
    val remainingCountFlow = remainingCount.asStateFlow()

    val loadingFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlowFlag = loadingFlag.asStateFlow()

    val loadedFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadedFlowFlag = loadedFlag.asStateFlow()

    val bannerView: MutableStateFlow<AdView?> = MutableStateFlow(null)
    val bannerViewFlow = bannerView.asStateFlow()

    var attempts: Int = 0
        set(value) {
            field = value
        }

    /**
     * Plain field, not a flow. AdRequestTask sets it around consent gathering, separately from
     * loadingFlag.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
        }

    fun loadBannerAd(context: Context) {
        loadingFlag.value = true
        if (bannerView.value != null) bannerView.value = null
        val adView = AdView(context)
        bannerView.value = adView
        // Width in dp is pixels divided by density, truncated: 1080 px at density 2.625 gives 411.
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
