package com.dalravik.videocompressor.ui.splash

import ads.AdConfig
import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.ffmpeg.ConsentManager
import app.ads.AppOpenAdManager
import app.player.CallbackAdapter
import app.splash.NetworkTask
import app.splash.ProxyCallback
import app.splash.PurchaseCallback
import app.splash.SplashDispatcher
import app.splash.SplashInitCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.PreviewActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.videoeditor.reducesizevideo.videocompressor.R

/**
 * The launcher. It reads remote config into the application's AdConfig, asks the store for owned
 * purchases (which decide `pref_is_pro`), gathers consent, then starts the ad SDK and the app-open
 * ad step. Once the purchase state is known and the ad step is over, the onboarding opens on the
 * first run (no language chosen yet), otherwise Home.
 */
class SplashActivity : BaseActivity<ViewBinding>() {

    @JvmField
    val tag = "SplashActivity"

    lateinit var googleMobileAdsConsentManager: ConsentManager

    /** The app-open ad step is over, whether or not an ad was seen. */
    @JvmField
    var adFinished = false

    /** The flow may go on: the purchase state is known, or the ad SDK has answered. */
    @JvmField
    var adFlowCompleted = false

    /** Purchase queries (subscriptions, in-app) that found nothing; the second settles "not pro". */
    @JvmField
    var emptyPurchaseQueryCount = 0

    /** The next screen has been opened. */
    @JvmField
    var isCompleted = false

    private var billingClient: BillingClient? = null

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        return ViewBinding { view }
    }

    override fun setupViews() {
        fetchRemoteConfig()
        queryPurchases()
        googleMobileAdsConsentManager = ConsentManager.getInstance(this)
        googleMobileAdsConsentManager.gatherConsent(this, ProxyCallback(this))
    }

    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(
            mapOf<String, Any>(
                "key_time_show_full_ad" to 15L, "key_native_lang" to true,
                "bvc_use_collapse_banner" to false, "bvc_show_full_screen" to false,
                "bvc_use_banner_home_id" to false, "bvc_key_prod_after_ad" to false,
                "bvc_show_inter_after_prod" to false, "bvc_key_count_show_ad" to 4L,
                "bvc_prod_sub_id" to "sub_1_year_42023", "bvc_use_prod_all" to false,
                "bvc_use_year_us" to true, "bvc_pro_after_save" to false
            )
        )
        val config = AdConfig()
        config.remoteConfig = remoteConfig
        (application as? VideoCompressorApplication)?.adConfig = config
        remoteConfig.fetchAndActivate().addOnCompleteListener(CallbackAdapter(config, 0))
    }

    private fun queryPurchases() {
        val client = BillingClient.newBuilder(this).setListener(SplashDispatcher.VARIANT_0)
            .enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            // A failed setup is queried anyway: its answers count as empty, so the flow goes on
            // as not pro.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    NetworkTask(this@SplashActivity)
                )
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    PurchaseCallback(this@SplashActivity)
                )
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** Called once consent gathering is over: starts the ad SDK, then the app-open ad step. */
    fun loadAd() {
        // The show step needs the manager even when a stored pro flag skips the load, so that it
        // ends (with no ad) for a user whose purchase has lapsed.
        (application as? VideoCompressorApplication)?.let { if (it.adManager == null) it.adManager = AppOpenAdManager() }
        MobileAds.initialize(this, SplashInitCallback(this))
    }

    fun onAdFinished() {
        if (adFlowCompleted) continueFlow()
    }

    fun continueFlow() {
        if (isCompleted || isFinishing) return
        isCompleted = true
        val firstRun = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            .getString("pref_language", null) == null
        startActivity(Intent(this, if (firstRun) PreviewActivity::class.java else HomeActivity::class.java))
        finish()
    }

    override fun handleBackPress() {
        finish()
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }

    companion object {
        const val INIT_MARKER = 0

        /** Not pro: the flow goes on once the app-open ad step is over too. */
        @JvmStatic
        fun handleNotPro(activity: SplashActivity) {
            activity.adFlowCompleted = true
            if (activity.adFinished) activity.continueFlow()
        }
    }
}
