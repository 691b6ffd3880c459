package app.monetization

import com.android.billingclient.api.ProductDetails

/** The subscription details last fetched by BillingManager: index 0 the short plan, 1 the yearly plan. */
object BillingProducts {
    @JvmField
    val productDetailsList = ArrayList<ProductDetails>()
}
