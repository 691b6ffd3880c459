package com.dalravik.videocompressor.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListItemBinding
import app.media.util.AdManager
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActivityClickListener
import app.ui.listeners.DelayedActionRunnable
import app.ui.listeners.NavClickListener
import app.ui.listeners.ProdAdapter
import app.ui.listeners.ProdItem
import app.ui.listeners.PurchaseMenuCallback
import app.ui.listeners.UpdateUiRunnable
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.ui.HomeActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlin.jvm.internal.Ref

/**
 * The paywall: the one subscription remote config names, its price or trial line, the
 * Free-vs-Premium table, Buy, the subscription info and a way out. Opened in the first-open flow
 * (extra_open_premium, after the language screen), from a save (extra_open_from_save, the editor
 * goes on when it closes) or from a locked feature.
 */
class ProdActivity : BaseActivity<ListItemBinding>() {

    @JvmField
    var billingManager: BillingManager? = null

    /** The plan Buy purchases; UpdateUiRunnable sets it in the step that shows its price. */
    @JvmField
    var selectedProduct: ProductDetails? = null

    @JvmField
    val productList = ArrayList<ProductDetails>()

    // extra_open_premium: part of the first-open flow, so leaving goes on to HomeActivity
    var openPremium = false

    // extra_prod_after_ad: the paywall follows the opening ad; leaving it may show the
    // after-paywall interstitial (AdManager.onPremiumExit)
    var prodAfterAd = false

    override fun inflateBinding(): ListItemBinding {
        val v = layoutInflater.inflate(R.layout.activity_prod, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.layout_buy
        run {
            val layoutBuy = ViewBindings.findChildViewById<LinearLayout>(v, id) ?: return@run
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(v, id) ?: return@run
            id = R.id.iv_crown
            val ivCrown = ViewBindings.findChildViewById<ImageView>(v, id) ?: return@run
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, id) ?: return@run
            id = R.id.rv_prod
            val rvProd = ViewBindings.findChildViewById<RecyclerView>(v, id) ?: return@run
            id = R.id.text_buy
            val textBuy = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.text_header
            val textHeader = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.text_price
            val textPrice = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.text_subscription_info
            val textSubscriptionInfo = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.text_skip
            val textSkip = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.view_click_buy
            val viewClickBuy = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.view_continue
            val viewContinue = ViewBindings.findChildViewById<CardView>(v, id) ?: return@run
            // titleView = the Buy label, subtitleView = the price line, durationView = the
            // subscription info link, sizeView = "not now", dividerView = Buy's click area
            return ListItemBinding(
                v as ConstraintLayout, layoutBuy, ivClose, ivCrown, progressBar, rvProd, textBuy,
                textHeader, textPrice, textSubscriptionInfo, textSkip, viewClickBuy, viewContinue
            )
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun setupViews() {
        openPremium = intent.getBooleanExtra("extra_open_premium", false)
        prodAfterAd = intent.getBooleanExtra("extra_prod_after_ad", false)

        // Free vs Premium: the free version has the tools, Premium has everything
        val adapter = ProdAdapter(this)
        adapter.submitList(
            arrayListOf(
                ProdItem(getString(R.string.video_compressor), R.drawable.ic_file, true),
                ProdItem(getString(R.string.trim_video), R.drawable.ic_play, true),
                ProdItem(getString(R.string.text_unlimited_videos), R.drawable.ic_crown_1_1, false),
                ProdItem(getString(R.string.text_many_format), R.drawable.ic_file, false),
                ProdItem(getString(R.string.remove_ad), R.drawable.ic_lock_ad, false)
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.imageView.setOnClickListener(NavClickListener(this, 0))
        binding.sizeView.setOnClickListener(ActionClickListener(this, 0))
        binding.durationView.setOnClickListener(app.ffmpeg.ActionClickListener(this, 1))
        binding.dividerView.setOnClickListener(ActivityClickListener(this, 0))

        // UpdateUiRunnable takes the product id as a Ref (the form a captured var has) and picks
        // the period label (year or week) from it
        val prodSubId = Ref.ObjectRef<String>()
        prodSubId.element = adConfig?.prodSubId ?: "sub_1_year_42023"
        val manager = BillingManager(context = this, callback = PurchaseMenuCallback(this))
        manager.subProductList = arrayListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(prodSubId.element)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        manager.listener = object : BillingManager.BillingManagerListener {
            override fun onFetchYearDetailsFinish(listProductDetails: List<ProductDetails>) {
                if (isActive) runOnUiThread(UpdateUiRunnable(this@ProdActivity, listProductDetails, prodSubId, 0))
            }

            override fun onPurchaseSuccess(purchase: Purchase, isRestore: Boolean) {
                if (isActive) runOnUiThread(DelayedActionRunnable(this@ProdActivity, 0))
            }

            // The paywall sells its one plan: the connection, owned purchases and in-app
            // details change nothing on it.
            override fun onBillingClientReady() {}
            override fun onBillingInitialized(status: Boolean) {}
            override fun onCheckSubscriptionFinish(purchases: List<Purchase>, isSubscribe: Boolean) {}
            override fun onBillingConnected(billingStatus: Boolean) {}
            override fun onPurchasesUpdated(purchases: List<Purchase>, haveItem: Boolean) {}
            override fun onFetchInAppDetailsFinish(listProductDetails: List<ProductDetails>) {}
        }
        manager.initBillingClient()
        billingManager = manager
    }

    override fun handleBackPress() {
        recordFirstOpen()
    }

    /**
     * Leaves the paywall (continue, back, a purchase or a purchase not made): in the first-open
     * flow on to HomeActivity, after the paywall's exit ad when it followed the opening ad;
     * otherwise back to the screen that opened it.
     */
    fun recordFirstOpen() {
        if (openPremium) {
            if (prodAfterAd) AdManager.onPremiumExit(this, adConfig)
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        billingManager?.apply {
            billingClient?.endConnection()
            billingClient = null
        }
        billingManager = null
        super.onDestroy()
    }
}
