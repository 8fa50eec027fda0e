// Play Billing stand-in: connects at once and owns no purchases, so no user has paid.
package com.android.billingclient.api

import android.content.Context

class BillingResult(val responseCode: Int)
class Purchase(val sku: String)
class PurchasesResult(val purchasesList: List<Purchase>?)
interface BillingClientStateListener { fun onBillingSetupFinished(p0: BillingResult); fun onBillingServiceDisconnected() }
interface PurchasesUpdatedListener { fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) }

class BillingClient {
    object BillingResponseCode { const val OK = 0 }
    object SkuType { const val SUBS = "subs" }

    class Builder {
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun build() = BillingClient()
    }

    fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    /**
     * Ignores skuType and returns the shared owned list, unlike Play Billing, which returns cached
     * purchases of that type.
     */
    fun queryPurchases(skuType: String) = PurchasesResult(owned)
    fun endConnection() {}

    companion object {
        val owned = ArrayList<Purchase>()
        fun newBuilder(context: Context) = Builder()
    }
}
