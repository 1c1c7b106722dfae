/*
 * Sets up Play Billing for the single ad-removal product. It builds a BillingClient whose purchase
 * updates go to PurchaseUpdateListener, which in turn forwards them to purchaseListener. It also
 * prepares the product-details query kept in queryParams. The client is only built here; this
 * class starts no connection and sends no query.
 */
package app.purchase

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

import java.util.HashSet

import app.ui.onboarding.ReviewListener

class BillingManager(appContext: Context, onPurchasesUpdatedResult: (Any?) -> Any?) {
    val appContext: Context
    val purchaseListener: ReviewListener
    val billingClient: BillingClient
    val queryParams: QueryProductDetailsParams

    init {
        this.appContext = appContext
        // Wraps the caller's callback. PurchaseUpdateListener calls this object's
        // onPurchasesUpdated after it records a completed purchase.
        purchaseListener = ReviewListener(1, this, onPurchasesUpdatedResult)

        // The client reports purchases to a PurchaseUpdateListener, which marks the ads removed on
        // a purchased state and then hands the result on to purchaseListener.
        billingClient = BillingClient.newBuilder(appContext)
            .setListener(PurchaseUpdateListener(this))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        // The one "inapp" product: removing the ads.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(appContext.getString(R.string.premium_product_id))
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        require(!productList.isEmpty()) { "Product list cannot be empty." }
        val productTypes: MutableSet<String?> = HashSet()
        for (product in productList) {
            // Every product adds the same literal, so the set ends with one entry and the size
            // check below holds.
            productTypes.add("inapp")
        }
        require(productTypes.size <= 1) { "All products should be of the same product type." }
        queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
    }
}
