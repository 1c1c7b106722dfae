/*
 * Runs one attempt to start a native ad load, and only if no ad is present, ads are not disabled,
 * at least one ad remains and the network is connected. Mode 0 drives a NativeAdLoader and any
 * other mode drives a NativeAdLoader2, with the same steps in each branch. The task checks the
 * loader's own busy flags and counter, and marks the loader busy. It then asks ConsentManager to
 * gather consent through a CallbackDispatcher. It loads straight away only when consent already
 * allows ad requests.
 */
package ads

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import app.prefs.AppUtils
import app.purchase.ConsentManager
import app.ui.CallbackDispatcher
import com.google.android.gms.ads.nativead.NativeAd

class AdLoadTask(private val nativeAdFlow: State<NativeAd?>, private val adsDisabledFlow: State<Boolean?>, private val remainingAdsFlow: State<Int?>, private val context: Context, private val loader: Any, private val activity: Activity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // adsDisabledFlow and remainingAdsFlow must hold non-null values, because the
                // casts fail on null.
                if (nativeAdFlow.value == null && adsDisabledFlow.value as Boolean == false && (remainingAdsFlow.value as Number).toInt() > 0 && AppUtils.isNetworkConnected(context)) {
                    val nativeAdLoader = loader as NativeAdLoader
                    if (!(nativeAdLoader.isLoading.value as Boolean) && !nativeAdLoader.loadInProgress && (nativeAdLoader.remainingAds.value as Number).toInt() > 0) {
                        // Set before consent is gathered, so a second run in the meantime fails
                        // the check above and returns.
                        nativeAdLoader.loadInProgress = true
                        val consentManager = ConsentManager.factory.getInstance(context)
                        consentManager.gatherConsent(activity, CallbackDispatcher(consentManager, 8, nativeAdLoader, activity))
                        if (consentManager.consentInformation.canRequestAds()) {
                            nativeAdLoader.loadNativeAd(context)
                            // The flag is cleared only on this immediate path. When ads cannot yet
                            // be requested, the flag stays set and this task does not reset it.
                            nativeAdLoader.loadInProgress = false
                            return
                        }
                        return
                    }
                    return
                }
            }
            else -> {
                // This branch covers every mode other than 0 and mirrors the mode 0 branch field
                // for field.
                if (nativeAdFlow.value == null && adsDisabledFlow.value as Boolean == false && (remainingAdsFlow.value as Number).toInt() > 0 && AppUtils.isNetworkConnected(context)) {
                    val nativeAdLoader2 = loader as NativeAdLoader2
                    if (!(nativeAdLoader2.loadingState.value as Boolean) && !nativeAdLoader2.isLoading && (nativeAdLoader2.adCountState.value as Number).toInt() > 0) {
                        nativeAdLoader2.isLoading = true
                        val consentManager2 = ConsentManager.factory.getInstance(context)
                        consentManager2.gatherConsent(activity, CallbackDispatcher(consentManager2, 9, nativeAdLoader2, activity))
                        if (consentManager2.consentInformation.canRequestAds()) {
                            nativeAdLoader2.loadAd(context)
                            nativeAdLoader2.isLoading = false
                            return
                        }
                        return
                    }
                    return
                }
            }
        }
    }
}
