package billing

import android.app.Activity
import android.content.Context
import app.monetization.BillingProducts
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Play Billing front end of the premium screens. The screen's [callback] receives the outcome of each billing flow
 * and hands bought purchases back to [handlePurchase]; [listener] hears about the connection, the product details
 * of [subProductList] and [inAppProductList], owned purchases and each purchase that went through.
 */
class BillingManager(val context: Context, val callback: PurchasesUpdatedListener) {

    var subProductList = ArrayList<QueryProductDetailsParams.Product>()
    var inAppProductList = ArrayList<QueryProductDetailsParams.Product>()
    var listener: BillingManagerListener? = null
    var billingClient: BillingClient? = null

    // getSubscriptionStatus() asked before the connection was up: it runs once the client is ready
    private var checkStatusOnConnect = false

    interface BillingManagerListener {
        /** Connected: owned purchases may be restored now. */
        fun onBillingClientReady()

        /** Product details of both lists have been answered; false when a query failed. */
        fun onBillingInitialized(status: Boolean)

        /** Owned subscriptions; isSubscribe when one of them is bought. */
        fun onCheckSubscriptionFinish(purchases: List<Purchase>, isSubscribe: Boolean)

        /** Details of subProductList (short plan, then the yearly one, in the order asked). */
        fun onFetchYearDetailsFinish(listProductDetails: List<ProductDetails>)

        /** Outcome of the connection; false also when the service disconnects. */
        fun onBillingConnected(billingStatus: Boolean)

        /** Owned in-app products; haveItem when one of them is bought. */
        fun onPurchasesUpdated(purchases: List<Purchase>, haveItem: Boolean)

        /** Details of inAppProductList (the lifetime product). */
        fun onFetchInAppDetailsFinish(listProductDetails: List<ProductDetails>)

        /** A bought purchase, acknowledged; isRestore when it came from a restore rather than a new purchase. */
        fun onPurchaseSuccess(purchase: Purchase, isRestore: Boolean)
    }

    fun initBillingClient() {
        val client = BillingClient.newBuilder(context).setListener(callback).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                listener?.onBillingConnected(connected)
                if (connected) {
                    listener?.onBillingClientReady()
                    if (checkStatusOnConnect) {
                        checkStatusOnConnect = false
                        getSubscriptionStatus()
                    }
                    fetchProductDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
                listener?.onBillingConnected(false)
            }
        })
    }

    /** Owned subscriptions go to onCheckSubscriptionFinish, owned in-app products to onPurchasesUpdated. */
    fun getSubscriptionStatus() {
        val client = billingClient ?: return
        if (!client.isReady) {
            checkStatusOnConnect = true
            return
        }
        client.queryPurchasesAsync(purchasesParams(BillingClient.ProductType.SUBS), SubsPurchasesListener(this, false))
        client.queryPurchasesAsync(purchasesParams(BillingClient.ProductType.INAPP), InAppPurchasesListener(this, false))
    }

    /** Every owned subscription and in-app product is handled again as restored. */
    fun restorePurchases() {
        val client = billingClient ?: return
        client.queryPurchasesAsync(purchasesParams(BillingClient.ProductType.SUBS), SubsPurchasesListener(this, true))
        client.queryPurchasesAsync(purchasesParams(BillingClient.ProductType.INAPP), InAppPurchasesListener(this, true))
    }

    /** Opens Play's purchase sheet; a subscription is bought with its first offer, the one the screens show. */
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        billingClient?.launchBillingFlow(activity, flowParams)
    }

    /** A bought purchase is acknowledged if need be, then makes the app pro and goes to onPurchaseSuccess. */
    fun handlePurchase(purchase: Purchase, isRestore: Boolean) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) {
            purchaseDone(purchase, isRestore)
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchaseDone(purchase, isRestore)
        }
    }

    private fun purchaseDone(purchase: Purchase, isRestore: Boolean) {
        context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
            .putBoolean("pref_is_pro", true).apply()
        listener?.onPurchaseSuccess(purchase, isRestore)
    }

    private fun purchasesParams(productType: String) = QueryPurchasesParams.newBuilder().setProductType(productType).build()

    // Subscription details first, then in-app details, then onBillingInitialized (false when a query failed).
    private fun fetchProductDetails() {
        queryProductDetails(subProductList) { subsAnswered, subsDetails ->
            subsDetails?.let {
                BillingProducts.productDetailsList.clear()
                BillingProducts.productDetailsList.addAll(it)
                listener?.onFetchYearDetailsFinish(it)
            }
            queryProductDetails(inAppProductList) { inAppAnswered, inAppDetails ->
                inAppDetails?.let { listener?.onFetchInAppDetailsFinish(it) }
                listener?.onBillingInitialized(subsAnswered && inAppAnswered)
            }
        }
    }

    // The details come as null when the query failed, or when the list is empty: Play refuses an empty product list,
    // so it is not asked for.
    private fun queryProductDetails(
        products: ArrayList<QueryProductDetailsParams.Product>,
        answer: (Boolean, List<ProductDetails>?) -> Unit
    ) {
        val client = billingClient
        if (products.isEmpty() || client == null) {
            answer(products.isEmpty(), null)
            return
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { billingResult, details ->
            val answered = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            answer(answered, if (answered) details else null)
        }
    }
}
