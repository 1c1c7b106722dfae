/*
 * Receives Play Billing callbacks for BillingManager. A product-details response stores the first
 * product's one-time price text and currency code in AppPreferences. A purchase update with an OK
 * code checks the first purchase; when its state equals 1, it records ads as removed and sets
 * AppUtils connected. It then forwards the result to BillingManager.purchaseListener.
 */
package app.purchase

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import app.prefs.AppPreferences
import app.prefs.AppUtils

import java.util.ArrayList

class PurchaseUpdateListener(private val billingManager: BillingManager) : ProductDetailsResponseListener, PurchasesUpdatedListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
       // billingResult is not checked. An empty list, or a product without one-time offer details,
       // saves nothing.
       if(productDetailsList.size!=0) {
           val offerDetails = productDetailsList[0].oneTimePurchaseOfferDetails
           if(offerDetails!=null) {
               offerDetails.let {
                   val formattedPrice = it.formattedPrice
                   val priceCurrencyCode = it.priceCurrencyCode
                   AppPreferences.setPurchaseValue(billingManager.appContext, formattedPrice);
                   AppPreferences.setCurrencyValue(
                       billingManager.appContext,
                       priceCurrencyCode
                   );
               }
           }

       }

    }

    fun onBillingSetupFinished(billingResult: BillingResult)
    {
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // On an OK code the list must be non-null and non-empty, or this line throws. Only the
            // first purchase is inspected.
            val purchaseState = purchases!![0].purchaseState
            if (purchaseState == 1) {
                AppPreferences.setAdsRemoved(billingManager.appContext)
                AppUtils.setConnected(true)
            }
            // Non-OK results stop before this call and are not forwarded.
            billingManager.purchaseListener.onPurchasesUpdated(
                billingResult,
                purchases
            );

        }
    }
}
