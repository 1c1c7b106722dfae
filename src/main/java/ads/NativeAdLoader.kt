/*
 * Holds the state for one native ad slot: an ad quota starting at 3, a loading flag and the
 * current ad. Each is exposed read-only through asStateFlow. loadNativeAd raises the loading flag,
 * then builds an AdLoader for the unit id stored in the native_ad_test_id string with video
 * started muted. CallbackAdapter(this, 1) receives the loaded ad, and AdLoadListener(this,
 * context, 1) receives the load events.
 */
package ads

import android.content.Context
import app.ui.CallbackAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NativeAdLoader {
    /**
     * This plain field is not observable. AdLoadTask sets it to stop a second start while consent
     * is being gathered.
     */
    var loadInProgress = false
    val remainingAds = MutableStateFlow(3)
    val remainingAdsFlow = remainingAds.asStateFlow()

    val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    val nativeAd = MutableStateFlow<NativeAd?>(null)
    val nativeAdFlow = nativeAd.asStateFlow()

    fun loadNativeAd(context: Context) {
        // Raised before the request is built, so AdLoadTask skips further starts until something
        // resets this flag.
        isLoading.value = true

        val adLoader = AdLoader.Builder(
            context,
            context.resources.getString(R.string.native_ad_test_id)
        ).forNativeAd(
            CallbackAdapter(this, 1),
        )
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions
                            .Builder()
                            .setStartMuted(true)
                            .build(),
                    )
                    .build(),
            )
            .withAdListener(AdLoadListener(this, context, 1))
            .build()

        adLoader.loadAd(PromoApps.createAdRequest(context)) }

    companion object {
        /**
         * A shared slot for one loader. This class never assigns it.
         */
        var instance: NativeAdLoader? = null
    }
}
