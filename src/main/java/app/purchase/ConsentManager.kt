/*
 * Wraps the UMP consent information of one context. gatherConsent answers at once when ads may
 * already be requested or the status equals 1. Otherwise it starts a single consent-info update
 * through requestUpdate, whose success and failure go to RecycleBinScanCoroutine and
 * ReviewListener together with the caller's callbacks. The isRequesting flag keeps a second gather
 * from starting while it is set.
 */
package app.purchase

import app.ui.CallbackHolder
import app.ui.DefaultValueProvider
import app.ui.onboarding.ReviewListener

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** A consent callback: receives the form error, or null when there was none. */
private typealias Callback1 = (FormError?) -> Any?

class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    var isRequesting: Boolean =false
    var isFormLoading: Boolean =false

    fun gatherConsent(activity: Activity, onConsentGatheringComplete: Callback1) {
        if (consentInformation.canRequestAds() || consentInformation.consentStatus == 1) {
            // The callback gets null here, meaning there is no form error.
            onConsentGatheringComplete.invoke(null)
            return
        }
        if (this.isRequesting) return
        this.isRequesting = true
       // The same callback is passed both as the error handler and as the dismissal handler, so
       // the caller hears either outcome through one function.
       this.requestUpdate(
            activity,
            onError = onConsentGatheringComplete,
            runOnLoadFailure = true,
            onConsentFormDismissed = onConsentGatheringComplete
        )
    }

    fun requestUpdate(
        activity: Activity,
        onError: Callback1 = CallbackHolder(15),
        runOnLoadFailure: Boolean = false,
        onConsentFormDismissed: Callback1 = CallbackHolder(15)
    ) {
        // The flag is set here as well, so calls that go straight to requestUpdate also block
        // gatherConsent.
        isRequesting = true
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            RecycleBinScanCoroutine(
                this,
                DefaultValueProvider(0),
                runOnLoadFailure,
                activity,
                onConsentFormDismissed
            ),
            ReviewListener(
                4,
                this,
                onError
            )
        )
    }

    companion object {
        @Volatile
        var instance: ConsentManager? = null
        var initialized: Boolean = false
        val factory: ConsentManagerHolder = ConsentManagerHolder()
    }
}
