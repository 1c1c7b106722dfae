/*
 * Receives AdMob load results for one of three ad holders and turns them into telemetry and state
 * on that holder. The kind fixed at construction picks both the type that target is cast to and
 * the branch taken. Kind 0 is a banner manager, kind 1 is a big native loader, and any other kind
 * is a small native loader. Each failure logs a Crashlytics breadcrumb and an Analytics event with
 * the error's domain, code and message, lowers the holder's attempt counter and clears its loading
 * state. Each success resets that counter to 3, clears loading and records the response id and
 * mediation adapter as Crashlytics keys.
 */
package ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.DispatchRunnable
import ads.NativeAdLoader as NativeBigAdManager
import ads.NativeAdLoader2 as NativeSmallAdManager

// kind 0: banner ad, kind 1: big native ad, any other kind: small native ad.
class AdLoadListener(
    private val target: Any,
    private val context: Context,
    private val kind: Int
) : AdListener() {

    /**
     * Used by BannerAdManager.loadBannerAd; it forces kind 0, so a banner manager always reaches
     * the banner branches.
     */
    constructor(context: Context, adManager: BannerAdManager) : this(adManager, context, 0)

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(error)
                FirebaseCrashlytics.getInstance().log("admob_banner_failed")
                val b = Bundle()
                b.putString("domain", error.domain)
                b.putInt("code", error.code)
                b.putString("message", error.message)
                FirebaseAnalytics.getInstance(context).logEvent("BannerAd_FailedInfo", b)
                // The cast throws ClassCastException if target was constructed with a kind that
                // does not match its type.
                val adManager = target as BannerAdManager
                // The counter drops by one per failure and is not clamped. Starting from 3, three
                // failures give 0, and AdRequestTask then stops starting banner loads until a
                // success resets the counter.
                adManager.remainingCount.value = adManager.remainingCount.value - 1
                adManager.loadingFlag.value = false
                adManager.loadedFlag.value = false

                // Posts a DispatchRunnable for this manager with code 3 to the main thread, 8000
                // ms after the failure.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(adManager, 3), 8000L)
            }
            1 -> {
                super.onAdFailedToLoad(error)
                FirebaseCrashlytics.getInstance().log("admob_native_big_failed")
                val b = Bundle()
                b.putString("domain", error.domain)
                b.putInt("code", error.code)
                b.putString("message", error.message)
                FirebaseAnalytics.getInstance(context).logEvent("NativeBigAd_FailedInfo", b)
                val adManager = target as NativeBigAdManager
                // The value is read through Number so the decrement works on whatever numeric type
                // the flow holds; for example, 2 becomes 1.
                adManager.remainingAds.value = (adManager.remainingAds.value as Number).toInt() - 1
                adManager.isLoading.value = false
            }
            else -> {
                super.onAdFailedToLoad(error)
                FirebaseCrashlytics.getInstance().log("admob_native_small_failed")
                val b = Bundle()
                b.putString("domain", error.domain)
                b.putInt("code", error.code)
                b.putString("message", error.message)
                FirebaseAnalytics.getInstance(context).logEvent("NativeSmallAd_FailedInfo", b)
                val adManager = target as NativeSmallAdManager
                adManager.adCountState.value = (adManager.adCountState.value as Number).toInt() - 1
                adManager.loadingState.value = false
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("admob_banner_loaded")
                val adManager = target as BannerAdManager
                // Reads the AdView stored by loadBannerAd. If the view or its response info is
                // null, no Crashlytics keys are set, but the state below is still updated.
                adManager.bannerView.value?.let { adView ->
                    adView.responseInfo?.let { info ->
                        info.responseId?.takeIf { it.isNotEmpty() }?.let {
                            crashlytics.setCustomKey("bannerAd_responseId", it)
                        }
                        info.mediationAdapterClassName?.takeIf { it.isNotEmpty() }?.let {
                            crashlytics.setCustomKey("bannerAd_mediationAdapter", it)
                        }
                    }
                }
                // Success restores the full budget of 3 attempts and marks the banner as loaded;
                // the failure branch clears that flag again.
                adManager.remainingCount.value = 3
                adManager.loadingFlag.value = false
                adManager.loadedFlag.value = true
            }
            1 -> {
                super.onAdLoaded()
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("admob_native_big_loaded")
                val adManager = target as NativeBigAdManager
                (adManager.nativeAd.value as NativeAd?)?.let { nativeAd ->
                    nativeAd.responseInfo?.let { info ->
                        info.responseId?.takeIf { it.isNotEmpty() }?.let {
                            crashlytics.setCustomKey("nativeBigAd_responseId", it)
                        }
                        info.mediationAdapterClassName?.takeIf { it.isNotEmpty() }?.let {
                            crashlytics.setCustomKey("nativeBigAd_mediationAdapter", it)
                        }
                    }
                }
                // Same reset for the big native loader; only its counter and loading state are
                // touched here.
                adManager.remainingAds.value = 3
                adManager.isLoading.value = false
            }
            else -> {
                super.onAdLoaded()
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("admob_native_small_loaded")
                val adManager = target as NativeSmallAdManager
                (adManager.nativeAd.value as NativeAd?)?.let { nativeAd ->
                    nativeAd.responseInfo?.let { info ->
                        info.responseId?.takeIf { it.isNotEmpty() }?.let {
                            crashlytics.setCustomKey("nativeSmallAd_responseId", it)
                        }
                        info.mediationAdapterClassName?.takeIf { it.isNotEmpty() }?.let {
                            crashlytics.setCustomKey("nativeSmallAd_mediationAdapter", it)
                        }
                    }
                }
                adManager.adCountState.value = 3
                adManager.loadingState.value = false
            }
        }
    }
}
