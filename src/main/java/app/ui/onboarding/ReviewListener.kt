package app.ui.onboarding

import app.purchase.ConsentManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Listeners for outside SDK calls, chosen by kind. Kind 4 is the failure side of
 * ConsentManager.requestUpdate: the request is over, and the error goes to onError. Kind 1 is
 * BillingManager's purchaseListener: PurchaseUpdateListener hands it each purchase result after
 * recording a purchase, and it passes the BillingResult on to the manager's callback.
 */
class ReviewListener(
    private val kind: Int,
    private val target: Any,
    private val callback: Any
) : ConsentInformation.OnConsentInfoUpdateFailureListener, PurchasesUpdatedListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        when (kind) {
            4 -> {
                (target as ConsentManager).isRequesting = false
                @Suppress("UNCHECKED_CAST")
                (callback as (FormError?) -> Any?).invoke(formError)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (callback as (Any?) -> Any?).invoke(billingResult)
            }
        }
    }
}
