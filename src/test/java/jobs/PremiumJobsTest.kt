/*
 * Walks the premium flows end to end: PremiumStore builds Home, loads the billing client's test
 * products with plans or sub, and opens the Pro entry. Each test clicks the screen's choose or buy
 * views and checks the outcome through PremiumStore.pro, the event names returned by events(), the
 * activity result and the key_update_pro broadcast. owns marks a product as owned before the buy
 * click, and that is what lets a purchase complete; without it the flow ends unbought.
 */
package jobs

import android.app.Activity
import android.view.View
import com.android.billingclient.api.BillingClient
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.dalravik.videocompressor.ui.premium.PremiumActivity
import com.dalravik.videocompressor.ui.setting.SettingActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import jobs.PremiumStore.events
import jobs.PremiumStore.owns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Premium screen, paywall and the pro state, each from the app's start on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumJobsTest {
    @After
    fun forgetStore() = BillingClient.clearTestData() // the store is static: later tests start with none

    /** Home -> Pro: the cards fill from the store; a chosen plan starts the purchase, which the user leaves unbought. */
    @Test
    fun premiumScreenFromHomePro() {
        // plans runs after Home is up and before openPro, so the cards fill from these products as
        // the screen opens.
        val host = PremiumStore.home()
        PremiumStore.plans()
        val p = PremiumStore.openPro(host) as PremiumActivity
        val b = p.binding
        // textMonthly's card holds the weekly plan, with labels reading Weekly and $1.99/week.
        assertEquals(listOf("Weekly", "$1.99/week", "$1.99"), listOf(b.textMonthly, b.textMonthlyDetail, b.textMonthlyPrice).map { it.text.toString() })
        assertEquals(listOf("Annually", "$19.99", "3 days free trial", "Best"), listOf(b.textAnnually, b.textAnnuallyPrice, b.textDetails, b.textHot).map { it.text.toString() })
        assertEquals("$29.99", b.textOneTimePrice.text.toString())
        assertTrue(b.layoutSubOneMonth.isVisible && b.layoutSubOneYear.isVisible && b.layoutLifetime.isVisible)
        val features = listOf(R.string.text_unlimited_videos, R.string.text_many_format, R.string.remove_ad, R.string.text_more_feature).map(p::getString)
        val shown = (0 until b.rvPremium.childCount).map { b.rvPremium.getChildAt(it).findViewById<TextView>(R.id.text_feature).text.toString() }
        assertTrue(shown.isNotEmpty() && features.containsAll(shown))
        // Choosing the yearly card sets the buy label and also starts a purchase straight away.
        // With nothing owned, that purchase ends unbought, recorded as event_premium_not_buy after
        // event_premium_start_buy.
        b.btnChooseOneYear.performClick()
        assertEquals("3 days free trial", b.textBuy.text.toString())
        assertTrue(host.until { "event_premium_not_buy" in events() })
        assertTrue("event_premium_start_buy" in events())
        b.btnChooseOneMonth.performClick()
        assertEquals("Continue", b.textBuy.text.toString())
        // Choosing the weekly card starts a second attempt, so not_buy is counted twice.
        assertTrue(host.until { events().count { it == "event_premium_not_buy" } == 2 })
        host.settle(1000)
        // After both attempts the app is not pro, and the same premium screen is still on top.
        assertFalse(PremiumStore.pro)
        assertSame(p, host.top)
    }

    /** A purchase that completes: pref_is_pro, key_update_pro, the screen closes with OK and Home hides Pro and its badge. */
    @Test
    fun purchaseMakesTheAppPro() {
        val host = PremiumStore.home()
        val home = host.top as HomeActivity
        // Before buying, Home shows the Pro menu item, which is checked again after the purchase.
        assertTrue(home.binding.toolbar.menu.findItem(R.id.item_pro).isVisible)
        PremiumStore.plans()
        val p = PremiumStore.openPro(host) as PremiumActivity
        // Owning sub_1_year before the click lets the purchase finish as bought.
        owns("subs", "sub_1_year")
        p.binding.viewClickBuy.performClick() // the yearly plan is chosen when the cards fill
        // The screen finishes by itself and returns to the same Home instance with RESULT_OK.
        assertTrue(host.until { host.top === home })
        assertTrue(PremiumStore.pro)
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
        // These checks run after the return, once Home has received key_update_pro and hidden both
        // the Pro item and the badge.
        assertTrue(shadowOf(host.app).broadcastIntents.any { it.action == "key_update_pro" })
        assertFalse(home.binding.toolbar.menu.findItem(R.id.item_pro).isVisible)
        assertEquals(View.GONE, home.binding.proBadge.visibility)
        assertTrue("event_premium_bought" in events())
    }

    /** Settings -> Remove ads with the paywall switched on remotely: trial text, the table, info, Buy -> pro, Settings hides its rows. */
    @Test
    fun paywallFromSettingsRemoveAds() {
        val host = PremiumStore.home()
        (host.app as VideoCompressorApplication).adConfig!!.useProdAll = true // bvc_use_prod_all as the server would send it
        // useProdAll is set after Home is up and before the settings click, so Remove ads routes
        // to ProdActivity. The product has two phases, free and $19.99 at 19_990_000 micros (the
        // price times a million), and the subtitle reads the second one as the yearly price after
        // the trial.
        PremiumStore.sub("sub_1_year_42023", "sub-1-year-trial", "Free" to 0L, "$19.99" to 19_990_000L)
        (host.top as HomeActivity).binding.toolbar.menu.performIdentifierAction(R.id.item_setting, 0)
        assertTrue(host.until { host.top is SettingActivity })
        val settings = host.top!!
        val rows = listOf(R.id.view_remove_ad, R.id.view_ad_video_maker).map { settings.findViewById<View>(it) }
        assertTrue(rows.all { it.isVisible })
        rows[0].performClick()
        // Waits for the subtitle, which shows only once the product has loaded.
        assertTrue(host.until { (host.top as? ProdActivity)?.binding?.subtitleView?.isVisible == true })
        val prod = host.top as ProdActivity
        assertEquals("Start free trial", prod.binding.titleView.text.toString())
        assertEquals("$19.99/year after 3 days free trial", prod.binding.subtitleView.text.toString())
        // The paywall's table lists five rows.
        assertEquals(5, prod.binding.recyclerView.adapter!!.itemCount)
        // durationView opens an info dialog, and its OK closes it.
        prod.binding.durationView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_ok).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        owns("subs", "sub_1_year_42023")
        // Here dividerView is the buy action. With the product owned, the purchase completes and
        // ProdActivity returns to Settings.
        prod.binding.dividerView.performClick()
        assertTrue(host.until { host.top === settings })
        assertTrue(PremiumStore.pro)
        assertTrue(shadowOf(host.app).broadcastIntents.any { it.action == "key_update_pro" })
        // Settings hides both ad rows once the app is pro.
        assertTrue(rows.none { it.isVisible })
    }
}
