package app.purchase

import android.content.Context

import com.google.android.gms.internal.play_billing.zzco
import com.google.common.collect.ImmutableList

import java.util.HashSet

import app.ui.Callback1
import app.ui.onboarding.ReviewListener

class BillingManager(appContext: Context, onPurchasesUpdatedResult: Callback1) {
    val appContext: Context
    val purchaseListener: ReviewListener
    val billingClient: v3.a_2
    val queryParams: v3.h_2

    init {
        this.appContext = appContext
        purchaseListener = ReviewListener(1, this, onPurchasesUpdatedResult)

        val clientBuilder = O1.f_2(appContext)
        clientBuilder.c = purchaseListener
        clientBuilder.a = v0.f_2()
        require(clientBuilder.c != null) { "Please provide a valid listener for purchases updates." }
        require(clientBuilder.a != null) { "Pending purchases for one-time products must be supported." }

        val pendingPurchases = clientBuilder.a as v0.f_2
        val listener = clientBuilder.c as ReviewListener?
        billingClient = if (listener != null) {
            if (clientBuilder.a())
                v3.s_2(pendingPurchases, appContext, listener)
            else
                v3.a_2(pendingPurchases, appContext, listener)
        } else {
            if (clientBuilder.a())
                v3.s_2(pendingPurchases, appContext)
            else
                v3.a_2(pendingPurchases, appContext)
        }

        val paramsBuilder = v3.h_2()
        val productList = ImmutableList.of(
            v3.i_2()
        )
        require(!productList.isEmpty()) { "Product list cannot be empty." }
        val productTypes: MutableSet<String?> = HashSet()
        for (product in productList) {
            productTypes.add("inapp")
        }
        require(productTypes.size <= 1) { "All products should be of the same product type." }
        paramsBuilder.a = zzco.zzk(productList)
        requireNotNull(paramsBuilder.a) { "Product list must be set to a non empty list." }
        val params = v3.h_2()
        params.a = paramsBuilder.a
        queryParams = params
    }
}
