package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Owned in-app products (the lifetime one). A restore hands each bought one to handlePurchase as restored; a status
 * check reports them to onPurchasesUpdated.
 */
class InAppPurchasesListener(val billingManager: BillingManager, val isRestore: Boolean) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        val owned = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases else emptyList()
        if (isRestore) {
            owned.forEach { billingManager.handlePurchase(it, true) }
        } else {
            billingManager.listener?.onPurchasesUpdated(owned,
                owned.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }
    }
}
