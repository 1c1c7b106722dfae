package app.ui.onboarding

import app.purchase.ConsentManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Listeners for outside SDK calls, chosen by kind. Kind 4 is the failure side of
 * ConsentManager.requestUpdate: the request is over, and the error goes to onError.
 */
class ReviewListener(
    private val kind: Int,
    private val target: Any,
    private val callback: Any
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        when (kind) {
            4 -> {
                (target as ConsentManager).isRequesting = false
                @Suppress("UNCHECKED_CAST")
                (callback as (FormError?) -> Any?).invoke(formError)
            }
        }
    }
}
