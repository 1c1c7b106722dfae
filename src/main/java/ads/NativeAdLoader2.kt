package ads

import android.content.Context
import app.ui.CallbackAdapter
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loader of the small native ad, the twin of NativeAdLoader: AdLoadTask mode 1 gates it, and
 * CallbackDispatcher case 9 calls loadAd once consent allows ads. AdLoadListener's "small native"
 * branch keeps adCountState and loadingState up to date.
 */
class NativeAdLoader2 {
    /**
     * Guard set by AdLoadTask while consent is gathered, separate from loadingState.
     */
    var isLoading = false

    /**
     * Load attempts left: each failure lowers it by one, and a successful load sets it back to 3.
     */
    val adCountState = MutableStateFlow(3)

    val loadingState = MutableStateFlow(false)

    val nativeAd = MutableStateFlow<NativeAd?>(null)

    fun loadAd(context: Context) {
        // Cleared by AdLoadListener when the load succeeds or fails.
        loadingState.value = true

        val adLoader = AdLoader.Builder(
            context,
            context.resources.getString(R.string.native_ad_test_id)
        ).forNativeAd(
            CallbackAdapter(this, 2),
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
            .withAdListener(AdLoadListener(this, context, 2))
            .build()

        // Both callbacks receive this loader and type 2 (small native).
        adLoader.loadAd(PromoApps.createAdRequest(context))
    }

    companion object {
        var instance: NativeAdLoader2? = null
    }
}
