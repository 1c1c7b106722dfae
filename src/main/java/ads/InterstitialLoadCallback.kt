/*
 * Receives the result of an interstitial load and records it on the appopen AdManager holder. On
 * failure it clears the holder's loading flag and logs an Analytics event with the error's domain,
 * code and message. On success it stores the ad in the holder, clears loading, and tags
 * Crashlytics with the response id and mediation adapter when they are non-empty.
 */
package ads

import android.app.Activity
import android.os.Bundle
import appopen.AdManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class InterstitialLoadCallback(
    private val holder: AdManager,
    private val activity: Activity
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Only the flag is reset; the holder's existing interstitialAd value is left as it was.
        holder.isLoading = false
        val b = Bundle()
        b.putString("domain", error.domain)
        b.putInt("code", error.code)
        b.putString("message", error.message)
        FirebaseAnalytics.getInstance(activity).logEvent("InterstitialAd_FailedInfo", b)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        holder.interstitialAd = interstitialAd
        holder.isLoading = false

        // Null or empty values are skipped, so the Crashlytics key keeps its last value.
        interstitialAd.responseInfo.responseId?.takeIf { it.isNotEmpty() }?.let { responseId ->
            FirebaseCrashlytics.getInstance().setCustomKey("interstitialAd_responseId", responseId)
        }

        interstitialAd.responseInfo.mediationAdapterClassName?.takeIf { it.isNotEmpty() }
            ?.let { adapterClass ->
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("interstitialAd_mediationAdapter", adapterClass)
            }
    }
}
