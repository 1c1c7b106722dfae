package app.purchase

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Success side of ConsentManager.requestUpdate: once the consent information is up to date, the
 * consent form is loaded and shown if the user still has to answer it. The request ends when the
 * form is dismissed (or was not needed); a form that failed reaches onConsentFormDismissed only
 * when runOnLoadFailure is set.
 */
class RecycleBinScanCoroutine(
    private val consentManager: ConsentManager,
    private val onInfoUpdated: () -> Any?,
    private val runOnLoadFailure: Boolean,
    private val activity: Activity,
    private val onConsentFormDismissed: (FormError?) -> Any?
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        onInfoUpdated.invoke()
        consentManager.isFormLoading = true
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            consentManager.isFormLoading = false
            consentManager.isRequesting = false
            if (formError == null || runOnLoadFailure) {
                onConsentFormDismissed.invoke(formError)
            }
        }
    }
}
