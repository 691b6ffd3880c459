package jobs

import android.view.View
import androidx.core.view.isVisible
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.android.billingclient.api.BillingClient
import com.videoeditor.reducesizevideo.videocompressor.R
import host.AppHost
import jobs.PremiumStore.events
import jobs.PremiumStore.owns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the premium screen and the paywall rest on. */
@RunWith(RobolectricTestRunner::class)
class PremiumRulesTest {
    @After
    fun forgetStore() = BillingClient.clearTestData() // the store is static: later tests start with none

    private fun back(host: AppHost) = (host.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()

    /** No products: the spinners end on empty cards, Buy only says loading, leaving offers nothing; the paywall keeps loading. */
    @Test
    fun noProductsStayUnpaid() {
        val host = PremiumStore.home()
        val p = PremiumStore.openPro(host) as PremiumActivity
        val b = p.binding
        assertTrue(listOf(b.layoutLoadingOneMonth, b.layoutLoadingYear, b.layoutLoadingLifetime, b.layoutSubOneMonth, b.layoutSubOneYear, b.layoutLifetime).none { it.isVisible })
        listOf(b.btnChooseOneMonth, b.btnChooseOneYear, b.btnChooseOneTimeProduct, b.viewClickBuy).forEach { it.performClick() }
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast())
        back(host)
        assertTrue(host.until { host.top is HomeActivity })
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        (host.app as VideoCompressorApplication).adConfig!!.useProdAll = true // bvc_use_prod_all from the server: Home's Pro opens the paywall
        val prod = PremiumStore.openPro(host) as ProdActivity
        assertTrue(prod.binding.progressBar.isVisible && !prod.binding.subtitleView.isVisible)
        ShadowToast.reset()
        prod.binding.dividerView.performClick()
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast())
        prod.binding.sizeView.performClick() // "not now"
        assertTrue(host.until { host.top is HomeActivity })
        assertFalse(PremiumStore.pro)
        assertTrue(events().none { "buy" in it })
    }

    /** Offer lists that are empty are not read at [0]; a short plan without a price leaves the yearly card filled (no division by it). */
    @Test
    fun plansWithoutOffers() {
        val host = PremiumStore.home()
        PremiumStore.sub("sub_1_week")
        PremiumStore.sub("sub_1_year", null, "$19.99" to 19_990_000L)
        var b = (PremiumStore.openPro(host) as PremiumActivity).binding
        assertTrue(b.layoutSubOneYear.isVisible && !b.layoutSubOneMonth.isVisible)
        assertEquals("$19.99", b.textAnnuallyPrice.text.toString())
        assertNotEquals("3 days free trial", b.textDetails.text.toString())
        b.btnChooseOneMonth.performClick()
        b.viewClickBuy.performClick()
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast())
        back(host)
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the yearly trial offer
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_cancel).performClick()
        assertTrue(host.until { host.top is HomeActivity })
        BillingClient.clearTestData()
        PremiumStore.sub("sub_1_week", null, "$1.99" to 1_990_000L)
        PremiumStore.sub("sub_1_year")
        b = (PremiumStore.openPro(host) as PremiumActivity).binding
        assertTrue(b.layoutSubOneMonth.isVisible && !b.layoutSubOneYear.isVisible)
        b.btnChooseOneYear.performClick()
        val dialogs = ShadowDialog.getShownDialogs().size
        back(host)
        assertTrue(host.until { host.top is HomeActivity })
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertFalse(PremiumStore.pro)
        assertTrue(events().none { "buy" in it })
    }

    /** Restore finds an earlier purchase: pro, "restored", the screen stays and nothing is broadcast. */
    @Test
    fun restore() {
        val host = PremiumStore.home()
        PremiumStore.plans()
        val p = PremiumStore.openPro(host)
        owns("inapp", "one_time_purchase")
        p.findViewById<View>(R.id.tvRestore).performClick()
        assertTrue(host.until { PremiumStore.pro })
        host.settle(1000)
        assertEquals("Purchase restored", ShadowToast.getTextOfLatestToast())
        assertSame(p, host.top)
        assertTrue(shadowOf(host.app).broadcastIntents.none { it.action == "key_update_pro" })
    }

    /** Leaving offers the yearly trial at its price after the trial: cancel closes unpaid, start trial buys the yearly plan. */
    @Test
    fun trialOfferOnLeaving() {
        val host = PremiumStore.home()
        PremiumStore.plans()
        PremiumStore.openPro(host)
        back(host)
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("$19.99/year after 3-day trial", offer.findViewById<android.widget.TextView>(R.id.text_price).text.toString())
        offer.findViewById<View>(R.id.text_cancel).performClick()
        assertTrue(host.until { host.top is HomeActivity })
        host.settle(1000)
        assertFalse(PremiumStore.pro)
        assertTrue(events().none { "buy" in it })
        PremiumStore.openPro(host)
        owns("subs", "sub_1_year")
        back(host)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_title).performClick()
        assertTrue(host.until { host.top is HomeActivity })
        assertTrue(PremiumStore.pro)
        assertEquals(listOf("event_premium_start_buy_on_back", "event_premium_bought_on_back"), events())
    }

    /** The paywall's plain price line for the weekly plan remote config names; a purchase not made leaves it unpaid. */
    @Test
    fun paywallWithoutTrialLeftUnbought() {
        val host = PremiumStore.home()
        (host.app as VideoCompressorApplication).adConfig!!.apply { useProdAll = true; prodSubId = "sub_1_week" } // as the server would send them
        PremiumStore.sub("sub_1_week", null, "$1.99" to 1_990_000L)
        val prod = PremiumStore.openPro(host) as ProdActivity
        assertTrue(host.until { prod.binding.subtitleView.isVisible })
        assertEquals("Continue", prod.binding.titleView.text.toString())
        assertEquals("$1.99/week", prod.binding.subtitleView.text.toString())
        prod.binding.dividerView.performClick()
        assertTrue(host.until { host.top is HomeActivity })
        assertFalse(PremiumStore.pro)
        assertEquals(listOf("event_prod_start_buy", "event_prod_not_buy"), events())
    }
}
