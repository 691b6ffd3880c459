package jobs

import android.app.Activity
import android.content.Context
import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The premium tests' store (billing stand-in test hook) and the steps they share. */
object PremiumStore {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)

    /** A returning user's start (language chosen): Splash -> Home. */
    fun home(): AppHost {
        prefs.edit().putString("pref_language", "en").commit()
        return AppHost().start().also { assertTrue(it.top is HomeActivity) }
    }

    /** A subscription with one offer of [phases] (formatted price to micros), or with no offer at all. */
    fun sub(id: String, offerId: String? = null, vararg phases: Pair<String, Long>) {
        val offers = JSONArray()
        if (phases.isNotEmpty()) offers.put(JSONObject().put("basePlanId", "base").put("offerId", offerId ?: "").put("offerIdToken", "t-$id")
            .put("pricingPhases", JSONArray(phases.map { JSONObject().put("formattedPrice", it.first).put("priceAmountMicros", it.second).put("priceCurrencyCode", "USD") })))
        BillingClient.addTestProduct(JSONObject().put("productId", id).put("type", "subs").put("subscriptionOfferDetails", offers).toString())
    }

    /** The premium screen's plans for a free user: weekly, yearly with its 3-day trial, lifetime. */
    fun plans() {
        sub("sub_1_week", null, "$1.99" to 1_990_000L)
        sub("sub_1_year", "sub-1-year-trial", "Free" to 0L, "$19.99" to 19_990_000L)
        BillingClient.addTestProduct("""{"productId":"one_time_purchase","type":"inapp","oneTimePurchaseOfferDetails":{"formattedPrice":"$29.99","priceAmountMicros":29990000,"priceCurrencyCode":"USD"}}""")
    }

    /** The store completes a purchase of [id] (not yet acknowledged) when its flow is launched; a restore finds it. */
    fun owns(type: String, id: String) =
        BillingClient.addTestPurchase(type, Purchase("""{"productIds":["$id"],"purchaseToken":"token-$id","purchaseState":1,"acknowledged":false}""", "sig"))

    /** Home's toolbar Pro (after the interstitial gate): the screen it opens, once billing has answered. */
    fun openPro(host: AppHost): Activity {
        (host.top as HomeActivity).binding.toolbar.menu.performIdentifierAction(R.id.item_pro, 0)
        assertTrue(host.until { (host.top as? PremiumActivity)?.binding?.layoutLoadingYear?.isVisible == false || host.top !is HomeActivity })
        host.settle(1000, 20_000)
        return host.top!!
    }

    val pro get() = prefs.getBoolean("pref_is_pro", false)

    /** Analytics events logged (the Firebase stand-in logs them). */
    fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("Logging event: ") }
}
