/*
 * Shows a paywall that lists premium features, loads two subscription plans and one one-time
 * product through BillingManager, and lets the user pick a plan and buy it. setupViews builds the
 * feature list, sets the product lists and a listener on a new BillingManager, and only then
 * connects it. Each billing callback checks that the activity is still alive before handing its
 * result to a runnable on the UI thread. Plan clicks set selectedDetails and restyle the three
 * plan cards. startPurchase buys the selection once all three price layouts are visible.
 * handleBackPress may offer the yearly plan in a dialog or show an interstitial before leaving,
 * and onDestroy cancels the jobs and ends the billing connection.
 */
package com.dalravik.videocompressor.ui.premium

import app.media.util.AdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.ObjectAnimator
import androidx.core.animation.ValueAnimator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.ui.HomeActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.videoeditor.reducesizevideo.videocompressor.R
import common.BillingStatusRunnable
import common.PurchaseStatusRunnable
import databinding.ActivityProBinding
import app.ffmpeg.TryMoreDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import callbacks.BillingCallbackHandler
import premium.FeatureAdapter
import premium.FeatureItem
import callbacks.PremiumActionClickListener
import callbacks.PremiumAutoScrollRunnable
import premium.PremiumFallbackRunnable
import callbacks.PremiumPriceUpdateRunnable
import callbacks.PremiumPlanClickListener
import premium.PurchaseCheckRunnable
import callbacks.PurchaseResultRunnable
import callbacks.TaskResultRunnable

/**
 * Acts as the click listener for the three plan cards and the buy area. As a Parcelable it writes
 * openCount, savedTime and the three boolean flags, and CREATOR reads them back into a new
 * instance.
 */
class PremiumActivity : BaseActivity<ActivityProBinding>(), View.OnClickListener, Parcelable {

    /**
     * Created on the main looper in setupViews and stays null until then; it runs delayedRunnable.
     */
    @JvmField
    var handler: Handler? = null

    /**
     * Assigned at the end of setupViews, after its listener is set and it has started connecting,
     * and cleared in onDestroy. Every use goes through ?. and does nothing while it is null.
     */
    @JvmField
    var billingManager: BillingManager? = null

    /**
     * Holds the coroutine that onBillingClientReady launches on the IO dispatcher to restore
     * purchases; onDestroy cancels it.
     */
    var purchaseJob: Job? = null
    /**
     * Cancelled in onDestroy together with purchaseJob.
     */
    @JvmField
    var restoreJob: Job? = null

    /**
     * Incremented by every onBillingInitialized and every onBillingConnected callback, whatever
     * their status, and carried through the parcel.
     */
    var openCount = 0

    /**
     * Carried through writeToParcel and createFromParcel.
     */
    @JvmField
    var savedTime = 0L

    // Bien danh dau man payment duoc goi thu cong
    @JvmField
    var openPremiumExtra = false

    // trang thai dang mua
    @JvmField
    var buyInProgress = false

    // user on press back then buy
    @JvmField
    var buyOnBack: Boolean = false

    /**
     * Index 0 is read as the monthly or weekly plan and index 1 as the yearly plan. onClick and
     * handleBackPress check for at least two entries before they index it. setupViews starts it as
     * an empty list.
     */
    @JvmField
    var subscriptionDetails: ArrayList<ProductDetails>? = null
    /**
     * Index 0 is read as the one-time product, and only when the list is not empty.
     */
    @JvmField
    var inAppDetails: ArrayList<ProductDetails>? = null

    /**
     * The plan chosen by the last card click. startPurchase does nothing while it is null.
     */
    @JvmField
    var selectedDetails: ProductDetails? = null

    val TAG = "kakakapurchase"

    /**
     * setupViews appends four rows here, so each further call to setupViews would append them
     * again.
     */
    var featureItems = arrayListOf<FeatureItem>()

    /**
     * Posted on handler from setupViews.
     */
    @JvmField
    var delayedRunnable: Runnable = PremiumAutoScrollRunnable(this)

    /**
     * Inflates activity_pro without a parent and looks up every required child by id, in order. id
     * is updated before each lookup, so the first view that is missing ends the run block and its
     * resource name goes into the thrown exception.
     */
    override fun inflateBinding(): ActivityProBinding {
        val v = layoutInflater.inflate(R.layout.activity_pro, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btn_buy
        // A null lookup leaves the block through return@run and skips the constructor. The only
        // normal way out is the return that builds the binding.
        run {
            val btnBuy = ViewBindings.findChildViewById<LinearLayout>(v, id) ?: return@run
            id = R.id.btn_choose_one_month
            val btnChooseOneMonth = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.btn_choose_one_time_product
            val btnChooseOneTimeProduct = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.btn_choose_one_year
            val btnChooseOneYear = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.iv_choose_one_month
            val ivChooseOneMonth = ViewBindings.findChildViewById<ImageView>(v, id) ?: return@run
            id = R.id.iv_choose_one_year
            val ivChooseOneYear = ViewBindings.findChildViewById<ImageView>(v, id) ?: return@run
            id = R.id.iv_onetime_1
            val ivOnetime1 = ViewBindings.findChildViewById<ImageView>(v, id) ?: return@run
            id = R.id.layoutLifetime
            val layoutLifetime = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.layoutLoadingLifetime
            val layoutLoadingLifetime = ViewBindings.findChildViewById<ProgressBar>(v, id) ?: return@run
            id = R.id.layoutLoadingOneMonth
            val layoutLoadingOneMonth = ViewBindings.findChildViewById<ProgressBar>(v, id) ?: return@run
            id = R.id.layoutLoadingYear
            val layoutLoadingYear = ViewBindings.findChildViewById<ProgressBar>(v, id) ?: return@run
            id = R.id.layoutSubOneMonth
            val layoutSubOneMonth = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.layoutSubOneYear
            val layoutSubOneYear = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.rvPremium
            val rvPremium = ViewBindings.findChildViewById<RecyclerView>(v, id) ?: return@run
            id = R.id.textAnnually
            val textAnnually = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textAnnuallyDetail
            val textAnnuallyDetail = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textAnnuallyPrice
            val textAnnuallyPrice = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textBuy
            val textBuy = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textDetails
            val textDetails = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textHot
            val textHot = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textLifetime
            val textLifetime = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textMonthly
            val textMonthly = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textMonthlyDetail
            val textMonthlyDetail = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textMonthlyPrice
            val textMonthlyPrice = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.textOneTimePrice
            val textOneTimePrice = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(v, id) ?: return@run
            id = R.id.tvRestore
            val tvRestore = ViewBindings.findChildViewById<TextView>(v, id) ?: return@run
            id = R.id.viewA
            val viewA = ViewBindings.findChildViewById<LinearLayout>(v, id) ?: return@run
            id = R.id.view_chain_hot
            val viewChainHot = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.viewClickBuy
            val viewClickBuy = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.viewContinue
            val viewContinue = ViewBindings.findChildViewById<CardView>(v, id) ?: return@run
            id = R.id.viewSelectPurchase
            val viewSelectPurchase = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@run
            id = R.id.viewWtf
            val viewWtf = ViewBindings.findChildViewById<LinearLayout>(v, id) ?: return@run
            // The root view is cast to ConstraintLayout, so a layout whose root is of another type
            // throws ClassCastException here rather than the missing-view exception.
            return ActivityProBinding(
                v as ConstraintLayout,
                btnBuy,
                btnChooseOneMonth,
                btnChooseOneTimeProduct,
                btnChooseOneYear,
                ivChooseOneMonth,
                ivChooseOneYear,
                ivOnetime1,
                layoutLifetime,
                layoutLoadingLifetime,
                layoutLoadingOneMonth,
                layoutLoadingYear,
                layoutSubOneMonth,
                layoutSubOneYear,
                rvPremium,
                textAnnually,
                textAnnuallyDetail,
                textAnnuallyPrice,
                textBuy,
                textDetails,
                textHot,
                textLifetime,
                textMonthly,
                textMonthlyDetail,
                textMonthlyPrice,
                textOneTimePrice,
                toolbar,
                tvRestore,
                viewA,
                viewChainHot,
                viewClickBuy,
                viewContinue,
                viewSelectPurchase,
                viewWtf,
            )
        }
        // Reached only when a lookup returned null. id still holds that view's id; for example, if
        // textHot is absent, the message names R.id.textHot.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Finishes after starting HomeActivity, so pressing back from home does not return to this
     * screen.
     */
    fun goToHome() {
        val intent = Intent(this@PremiumActivity, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun setupViews() {

        // Defaults to false when the intent has no such extra, and the back press then takes the
        // non-home paths.
        openPremiumExtra = intent.getBooleanExtra("extra_open_premium", false)

        // Init val
        subscriptionDetails = ArrayList()
        inAppDetails = ArrayList()

        // The order of these adds is the order the features appear in the horizontal list.
        featureItems.add(FeatureItem(getString(R.string.text_unlimited_videos), R.drawable.ic_crown_1_1))
        featureItems.add(FeatureItem(getString(R.string.text_many_format), R.drawable.ic_file))
        featureItems.add(FeatureItem(getString(R.string.remove_ad), R.drawable.ic_lock_ad))
        featureItems.add(FeatureItem(getString(R.string.text_more_feature), R.drawable.ic_menu))

        val adapter = FeatureAdapter(this@PremiumActivity)
        adapter.setData(featureItems)

        binding.rvPremium.setHasFixedSize(true)
        binding.rvPremium.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPremium.adapter = adapter

        // Both the handler and setupViews use the main looper. The runnable runs at least 10 ms
        // later, once the views above are set up.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(delayedRunnable, 10)

        //====== Billing Manager Initialization ======//
        val billingCallback = BillingCallbackHandler(this@PremiumActivity, 0)
        ArrayList<QueryProductDetailsParams.Product>()

        // Monthly or weekly plan, plus yearly plan
        val subProductInfoList: ArrayList<QueryProductDetailsParams.Product>
        // The choice follows AdManager.isProUser. Pro users get the one-month product and the
        // yearly product, and everyone else gets the weekly product and the yearly product. In
        // both cases the yearly product is second. The label set further down under Pricing Text
        // Initialization follows the same check.
        if (AdManager.isProUser(this@PremiumActivity)) {
            subProductInfoList = arrayListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("sub_1_month_42023")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("sub_1_year")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        } else {
            subProductInfoList = arrayListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("sub_1_week")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("sub_1_year")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        // The product lists and the listener are attached before initBillingClient is called, so
        // the first callbacks already see them.
        val manager = BillingManager(
            context = this@PremiumActivity,
            callback = billingCallback
        )

        val inAppProductInfoList = arrayListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("one_time_purchase")
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        // The one-time product is the only INAPP entry, and the two plans above are SUBS entries.
        manager.inAppProductList = inAppProductInfoList
        manager.subProductList = subProductInfoList

        //====== Billing Manager Callback Implementation ======//
        manager.listener = object : BillingManager.BillingManagerListener {

            override fun onBillingClientReady() {
                if (isActivityAlive()) {
                    // billingManager is read when the coroutine runs, not when it is launched, so
                    // the call is skipped if the field is still null or has been cleared by
                    // onDestroy.
                    purchaseJob = CoroutineScope(Dispatchers.IO).launch {
                        billingManager?.restorePurchases()
                    }
                    purchaseJob!!.start()
                }
            }

            override fun onBillingInitialized(status: Boolean) {
                // Counted before the liveness check, so failed or late initialisations still
                // increase openCount.
                openCount++

                if (isActivityAlive() && status) {
                    // Passed to the UI only when initialisation succeeded.
                    runOnUiThread(BillingStatusRunnable(this@PremiumActivity, 1))
                }
            }

            override fun onCheckSubscriptionFinish(purchases: List<Purchase>, isSubscribe: Boolean) {
                if (isActivityAlive()) {
                    runOnUiThread(PurchaseCheckRunnable(this@PremiumActivity, isSubscribe, 0))
                }
            }

            override fun onFetchYearDetailsFinish(listProductDetails: List<ProductDetails>) {
                if (isActivityAlive()) {
                    runOnUiThread(PremiumPriceUpdateRunnable(this@PremiumActivity, listProductDetails, 0))
                }
            }

            override fun onBillingConnected(billingStatus: Boolean) {
                // Clears buyInProgress on every connection callback, whether it succeeded or not.
                buyInProgress = false
                // Counted regardless of billingStatus, like the increment in onBillingInitialized.
                openCount++

                if (isActivityAlive() && billingStatus) {
                    runOnUiThread(PurchaseStatusRunnable(this@PremiumActivity, 1))
                }
            }

            override fun onPurchasesUpdated(purchases: List<Purchase>, haveItem: Boolean) {
                if (isActivityAlive()) {
                    runOnUiThread(PurchaseCheckRunnable(this@PremiumActivity, haveItem, 1))
                }
            }

            override fun onFetchInAppDetailsFinish(listProductDetails: List<ProductDetails>) {
                if (isActivityAlive()) {
                    runOnUiThread(TaskResultRunnable(this@PremiumActivity, listProductDetails, 0))
                }
            }

            // The analytics event depends on buyOnBack, which only the back-press dialog sets; it
            // is not reset here. buyInProgress is cleared before the result is shown.
            override fun onPurchaseSuccess(purchase: Purchase, isSuccess: Boolean) {
                if (isActivityAlive()) {
                    if (buyOnBack) {
                        FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("event_premium_bought_on_back", null)
                    } else {
                        FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("event_premium_bought", null)
                    }
                    buyInProgress = false
                    runOnUiThread(PurchaseResultRunnable(isSuccess, this@PremiumActivity))
                }
            }
        }
        // The client is started before getSubscriptionStatus is requested. The billingManager
        // field is assigned only after both calls, so a callback that arrives earlier sees it as
        // null.
        manager.initBillingClient()
        manager.getSubscriptionStatus()
        billingManager = manager

        //====== Pricing Text Initialization ======//
        if (AdManager.isProUser(this@PremiumActivity)) {
            binding.textMonthly.text = getString(R.string.text_monthly)
        } else {
            binding.textMonthly.text = getString(R.string.text_weekly)
        }

        // The three plan cards and the buy area all go to onClick, which tells them apart by view
        // id.
        binding.apply {
            btnChooseOneMonth.setOnClickListener(this@PremiumActivity)
            btnChooseOneYear.setOnClickListener(this@PremiumActivity)
            btnChooseOneTimeProduct.setOnClickListener(this@PremiumActivity)
            viewClickBuy.setOnClickListener(this@PremiumActivity)

            // Restore: query owned subscriptions and in-app purchases again
            tvRestore.setOnClickListener(PremiumPlanClickListener(this@PremiumActivity, 0))
            toolbar.setNavigationOnClickListener(PremiumActionClickListener(this@PremiumActivity, 0))
        }

        // Wobble the hot label forever
        val textHot: TextView = binding.textHot
        // Rotates through 0, 1, 0, -1 and back to 0 degrees in each 500 ms cycle, and repeats with
        // no end.
        val animation = ObjectAnimator.ofFloat(textHot, "rotation", 0f, 1f, 0f, -1f, 0f)
        animation.repeatCount = ValueAnimator.INFINITE
        animation.setDuration(500L)
        animation.start()
    }

    /**
     * Users who are not pro under both checks see one of three exits. If the screen was opened
     * with the extra, they get the premium-exit ad step and go home. If yearly offer pricing is
     * loaded, they get the yearly offer dialog. Otherwise they get an interstitial with
     * PremiumFallbackRunnable. Pro users go home or simply finish.
     */
    override fun handleBackPress() {
        // Both the base class's isProUser() and AdManager.isProUser must be false for the upsell
        // paths.
        if (!isProUser() && !AdManager.isProUser(this@PremiumActivity)) {
            if (openPremiumExtra) {
                AdManager.onPremiumExit(this@PremiumActivity, getAdConfig())
                goToHome()
            } else {
                val details = subscriptionDetails
                if (details != null && details.size >= 2) {
                    // Index 1 is the yearly product, as ordered in setupViews.
                    val yearData = subscriptionDetails!![1]
                    var dialogShown = false

                    val listOffer = yearData.subscriptionOfferDetails
                    if (listOffer != null && listOffer.size > 0) {
                        // Uses the pricing phases of the first offer only.
                        val data = listOffer[0].pricingPhases.pricingPhaseList
                        if (data.size > 0) {
                            // Takes the last pricing phase as the price shown. For example, with
                            // phases priced "Free" and "$19.99", the text is "$19.99/" followed by
                            // the text_year string.
                            val value = data[data.size - 1].formattedPrice + "/" + getString(R.string.text_year)
                            val tryMoreDialog = TryMoreDialog(
                                this@PremiumActivity,
                                value,
                                {
                                    // Marks the purchase as started from the back dialog, so
                                    // onPurchaseSuccess logs the on-back event.
                                    buyOnBack = true
                                    buyInProgress = true
                                    billingManager?.purchase(
                                        this@PremiumActivity,
                                        yearData
                                    )
                                    FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("event_premium_start_buy_on_back", null)
                                },
                                {
                                    // Declining the dialog finishes the screen directly, with no
                                    // interstitial.
                                    finish()
                                }
                            )

                            tryMoreDialog.showDialog()
                            dialogShown = true
                        }
                    }

                    // Once the dialog is shown the back press ends here; the interstitial runs
                    // only when no usable offer pricing was found.
                    if (dialogShown) {
                        return
                    }
                    showInterstitialAd(interstitialInterval, true, PremiumFallbackRunnable(this@PremiumActivity))
                } else {
                    // Used when fewer than two subscription details have loaded.
                    showInterstitialAd(interstitialInterval, true, PremiumFallbackRunnable(this@PremiumActivity))
                }
            }
            // Stops the non-pro path from falling through to the plain exit below.
            return
        }
        if (openPremiumExtra) {
            goToHome()
        } else {
            finish()
        }
    }

    /**
     * False once the activity is finishing or destroyed. Every billing callback checks this before
     * it touches the UI.
     */
    fun isActivityAlive(): Boolean {
        return !(isFinishing || isDestroyed)
    }

    /**
     * The three price layouts all being visible is taken as prices being loaded; until then only a
     * loading toast appears. When they are visible but no plan is selected, nothing happens.
     */
    fun startPurchase() {
        if (binding.layoutSubOneMonth.isVisible && binding.layoutSubOneYear.isVisible && binding.layoutLifetime.isVisible) {
            selectedDetails?.let {
                FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("event_premium_start_buy", null)
                buyInProgress = true
                billingManager?.purchase(this@PremiumActivity, it)
            }
        } else {
            Toast.makeText(this@PremiumActivity, getString(R.string.text_loading), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 1 selects the month card, 2 the year card and 3 the one-time card. The selected card gets
     * bg_select_premium and the checked icon, and the other two are reset. Passing 0 throws
     * NullPointerException, and any other value changes nothing.
     */
    fun updatePlanSelection(selectedType: Int) {
        if (selectedType == 0) {
            throw NullPointerException()
        }

        binding.apply {
            when (selectedType) {
                1 -> {
                    // 1 month selected
                    // Background
                    btnChooseOneMonth.setBackgroundResource(R.drawable.bg_select_premium)
                    btnChooseOneYear.setBackgroundResource(R.drawable.bg_unselect_premium)
                    btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium)

                    // icon image
                    ivChooseOneMonth.setImageResource(R.drawable.ic_pro_checked)
                    ivChooseOneYear.setImageResource(R.drawable.ic_pro_unchecked)
                    ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked)
                }
                2 -> {
                    // 1 year selected
                    btnChooseOneMonth.setBackgroundResource(R.drawable.bg_unselect_premium)
                    btnChooseOneYear.setBackgroundResource(R.drawable.bg_select_premium)
                    btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium)

                    ivChooseOneMonth.setImageResource(R.drawable.ic_pro_unchecked)
                    ivChooseOneYear.setImageResource(R.drawable.ic_pro_checked)
                    ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked)
                }
                3 -> {
                    // one time product selected
                    btnChooseOneMonth.setBackgroundResource(R.drawable.bg_unselect_premium)
                    btnChooseOneYear.setBackgroundResource(R.drawable.bg_unselect_premium)
                    btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_select_premium)

                    ivChooseOneMonth.setImageResource(R.drawable.ic_pro_unchecked)
                    ivChooseOneYear.setImageResource(R.drawable.ic_pro_unchecked)
                    ivOnetime1.setImageResource(R.drawable.ic_pro_checked)
                }
                else -> {
                    // No selection or default state
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // Pro users only change the selection. Everyone else also starts the purchase straight
        // away on the same click.
        v?.let { view ->
            when (view.id) {
                R.id.btn_choose_one_month -> {
                    val subs = subscriptionDetails
                    if (subs != null && subs.size >= 2) {
                        val details = subs[0]
                        details.subscriptionOfferDetails?.let {
                            // When the plan has an empty offer list, the click leaves both the
                            // selection and the button text unchanged.
                            if (it.size > 0) {
                                // Only the first offer's id is compared. A matching trial offer
                                // sets the button to the 3-day free trial text, and any other
                                // offer sets it to continue.
                                if (it[0].offerId == "sub-1-month-trial") {
                                    binding.textBuy.text = getString(R.string.text_3_days_free_trial)
                                } else {
                                    binding.textBuy.text = getString(R.string.text_continue)
                                }

                                selectedDetails = details
                                updatePlanSelection(1)

                                if (AdManager.isProUser(this@PremiumActivity)) {
                                    return
                                }

                                startPurchase()
                            }
                        }
                    }
                }

                // The one-time product is selected without any offer check, so its button text is
                // always continue.
                R.id.btn_choose_one_time_product -> {
                    val inApp = inAppDetails
                    if (inApp != null && inApp.size > 0) {
                        selectedDetails = inApp[0]
                        binding.textBuy.text = getString(R.string.text_continue)
                        updatePlanSelection(3)

                        if (AdManager.isProUser(this@PremiumActivity)) {
                            return
                        }

                        startPurchase()
                    }
                }

                R.id.btn_choose_one_year -> {
                    val subs = subscriptionDetails
                    if (subs != null && subs.size >= 2) {
                        val details = subs[1]
                        details.subscriptionOfferDetails?.let {
                            if (it.size > 0) {
                                // Same trial check as the month card, but against the yearly trial
                                // offer id.
                                if (it[0].offerId == "sub-1-year-trial") {
                                    binding.textBuy.text = getString(R.string.text_3_days_free_trial)
                                } else {
                                    binding.textBuy.text = getString(R.string.text_continue)
                                }

                                selectedDetails = details
                                updatePlanSelection(2)

                                if (AdManager.isProUser(this@PremiumActivity)) {
                                    return
                                }

                                startPurchase()
                            }
                        }
                    }
                }
                // Buys whatever selectedDetails currently holds, under the same visibility check
                // as a card click.
                R.id.viewClickBuy -> {
                    startPurchase()
                }
            }
        }
    }


    /**
     * The restore the Restore link starts on the IO dispatcher (PremiumPlanClickListener): every
     * owned subscription and in-app product is handed to handlePurchase again as restored.
     */
    class RestoreCoroutine(val activity: PremiumActivity, val completion: Continuation<*>?) :
        Function2<CoroutineScope, Continuation<in Unit>, Any?> {
        /**
         * Calls restorePurchases directly and returns Unit as the coroutine's result. The call is
         * skipped when billingManager is null, as it is after onDestroy.
         */
        override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
            activity.billingManager?.restorePurchases()
            return Unit
        }
    }

    /**
     * The jobs are cancelled first. The billing connection is then ended, and billingManager is
     * cleared so that callbacks arriving later do nothing through ?..
     */
    override fun onDestroy() {
        purchaseJob?.cancel()
        restoreJob?.cancel()

        billingManager?.apply {
            billingClient?.endConnection()
            billingClient = null
        }
        billingManager = null
        super.onDestroy()
    }

    /**
     * Returns 0 because the parcel holds only primitive values and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is int, long, then three bytes, and createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(openCount)
        parcel.writeLong(savedTime)
        parcel.writeByte(if (openPremiumExtra) 1 else 0)
        parcel.writeByte(if (buyInProgress) 1 else 0)
        parcel.writeByte(if (buyOnBack) 1 else 0)
    }

    /**
     * Builds a new PremiumActivity directly and copies the parcelled fields into it. Any non-zero
     * byte is read back as true.
     */
    companion object CREATOR : Parcelable.Creator<PremiumActivity> {
        override fun createFromParcel(parcel: Parcel): PremiumActivity {
            val result = PremiumActivity()
            result.openCount = parcel.readInt()
            result.savedTime = parcel.readLong()
            result.openPremiumExtra = parcel.readByte().toInt() != 0
            result.buyInProgress = parcel.readByte().toInt() != 0
            result.buyOnBack = parcel.readByte().toInt() != 0
            return result
        }

        /**
         * Returns an array of nulls with the requested length.
         */
        override fun newArray(size: Int): Array<PremiumActivity?> {
            return arrayOfNulls(size)
        }
    }
}
