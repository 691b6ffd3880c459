/*
 * Shows a fixed list of app languages and preselects the saved language or the device language,
 * with a native ad above it unless the user is pro. inflateBinding builds the view binding by hand
 * from the inflated layout. setupViews then reads the launch extras and the "pref_language"
 * preference, fills the adapter and moves the highlight to the first matching row. Each tap in the
 * list overwrites selectedLanguage through the adapter callback. handleBackPress reads the fields
 * that setupViews filled, so setupViews has to run first for the extras to take effect.
 */
package com.dalravik.videocompressor.ui.language

import ads.NativeAdLoader
import app.binding.ActivityLanguageBinding
import app.ui.click.ActivityClickListener
import app.ui.click.AdLoadListener
import app.ui.click.SaveLanguageClickListener
import app.ui.click.LanguageAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.HomeActivity
import com.dalravik.videocompressor.ui.adapter.ProdActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.videoeditor.reducesizevideo.videocompressor.R
import model.LanguageItem
import java.util.Locale

class LanguageActivity : BaseActivity<ViewBinding>() {
    /**
     * Language code of the highlighted row. It starts from the preference or the device locale, is
     * replaced by the matched row's code, and is then replaced by every tap. An empty value makes
     * handleBackPress fall back to systemLanguage.
     */
    var selectedLanguage = ""
    /**
     * Holds the saved preference when one exists and the device language only otherwise, so after
     * setupViews it starts equal to selectedLanguage.
     */
    var systemLanguage: String = ""
    /**
     * Taken from "extra_show_exit_button", default true. It decides both whether the back icon is
     * shown and which path handleBackPress takes.
     */
    var showExitButton = true
    /**
     * Taken from "extra_prod_after_ad", default false. handleBackPress reads it only when
     * showExitButton is false, and openProdActivity forwards it.
     */
    var prodAfterAd = false

    /**
     * Each lookup runs only after the one before it succeeded, so reaching the throw means exactly
     * one view was null. id then names that view: if ad_body is missing, id is R.id.ad_body and
     * the lookups after it never run.
     */
    override fun inflateBinding(): ViewBinding {
        // The view is inflated without a parent, and its root is cast to ConstraintLayout when the
        // binding is built, so the layout's root must be that type or the cast throws.
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        var id = R.id.ad_advertiser
        val adAdvertiser = ViewBindings.findChildViewById(view, R.id.ad_advertiser) as TextView?
        if (adAdvertiser != null) {
            id = R.id.ad_body
            val adBody = ViewBindings.findChildViewById(view, R.id.ad_body) as TextView?
            if (adBody != null) {
                id = R.id.ad_call_to_action
                val adCallToAction = ViewBindings.findChildViewById(view, R.id.ad_call_to_action) as AppCompatButton?
                if (adCallToAction != null) {
                    id = R.id.ad_headline
                    val adHeadline = ViewBindings.findChildViewById(view, R.id.ad_headline) as TextView?
                    if (adHeadline != null) {
                        id = R.id.ad_icon
                        val adIcon = ViewBindings.findChildViewById(view, R.id.ad_icon) as ImageView?
                        if (adIcon != null) {
                            id = R.id.ad_stars
                            val adStars = ViewBindings.findChildViewById(view, R.id.ad_stars) as RatingBar?
                            if (adStars != null) {
                                id = R.id.iv_back
                                val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
                                if (ivBack != null) {
                                    id = R.id.iv_done
                                    val ivDone = ViewBindings.findChildViewById(view, R.id.iv_done) as ImageView?
                                    if (ivDone != null) {
                                        id = R.id.layout_ad_native
                                        val layoutAdNative =
                                            ViewBindings.findChildViewById(view, R.id.layout_ad_native) as FrameLayout?
                                        if (layoutAdNative != null) {
                                            id = R.id.layout_done
                                            val layoutDone =
                                                ViewBindings.findChildViewById(view, R.id.layout_done) as LinearLayout?
                                            if (layoutDone != null) {
                                                id = R.id.layoutLoadingAd
                                                val layoutLoadingAd = ViewBindings.findChildViewById(
                                                    view,
                                                    R.id.layoutLoadingAd
                                                ) as ShimmerFrameLayout?
                                                if (layoutLoadingAd != null) {
                                                    id = R.id.layout_top_ad
                                                    val layoutTopAd = ViewBindings.findChildViewById(
                                                        view,
                                                        R.id.layout_top_ad
                                                    ) as LinearLayout?
                                                    if (layoutTopAd != null) {
                                                        id = R.id.rv_language
                                                        val rvLanguage = ViewBindings.findChildViewById(
                                                            view,
                                                            R.id.rv_language
                                                        ) as RecyclerView?
                                                        if (rvLanguage != null) {
                                                            id = R.id.title
                                                            val titleView =
                                                                ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                                            if (titleView != null) {
                                                                id = R.id.toolbar
                                                                val toolbar =
                                                                    ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                                                if (toolbar != null) {
                                                                    return ActivityLanguageBinding(
                                                                        view as ConstraintLayout, adAdvertiser,
                                                                        adBody, adCallToAction, adHeadline, adIcon,
                                                                        adStars, ivBack, ivDone, layoutAdNative,
                                                                        layoutDone, layoutLoadingAd, layoutTopAd,
                                                                        rvLanguage, titleView, toolbar
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the single return needs all fifteen
        // child views.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Must run before any click or back press, because it sets the fields that those paths read.
     */
    override fun setupViews() {
        showExitButton = intent.getBooleanExtra("extra_show_exit_button", true)
        prodAfterAd = intent.getBooleanExtra("extra_prod_after_ad", false)
        // Both branches leave systemLanguage and selectedLanguage equal. With no saved value and a
        // device language of "fr", both become "fr". With a saved "de", both become "de" whatever
        // the device uses.
        val systemLanguageCurrent = Locale.getDefault().language
        systemLanguage = Locale.getDefault().language
        val sharedPreferences = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val currentLanguage = sharedPreferences.getString("pref_language", null)
        if (currentLanguage == null) {
            systemLanguage = systemLanguageCurrent
            selectedLanguage = systemLanguageCurrent
        } else {
            selectedLanguage = currentLanguage
            systemLanguage = currentLanguage
        }
        // The callback receives the tapped row's code, and nothing else in this class changes the
        // highlight afterwards.
        val adapter = LanguageAdapter(this) { code ->
            selectedLanguage = code
        }
        // Codes are compared with Locale.getDefault().language and the stored preference, so each
        // code must match the form those produce. "pt-rBR" is matched only through the containment
        // test below.
        val list: MutableList<LanguageItem> = ArrayList()
        list.add(LanguageItem(getString(R.string.text_en_language), "English", "en", R.drawable.flag_en))
        list.add(LanguageItem(getString(R.string.text_de_language), "German", "de", R.drawable.flag_de))
        list.add(LanguageItem(getString(R.string.text_es_language), "Spain", "es", R.drawable.flag_es))
        list.add(LanguageItem(getString(R.string.text_fr_language), "French", "fr", R.drawable.flag_fr))
        list.add(LanguageItem(getString(R.string.text_hi_language), "Hindi", "hi", R.drawable.flag_hi))
        list.add(LanguageItem(getString(R.string.text_ur_language), "Urdu", "ur", R.drawable.flag_hi))
        list.add(LanguageItem(getString(R.string.text_bn_language), "Bengal", "bn", R.drawable.flag_hi))
        list.add(LanguageItem(getString(R.string.text_id_language), "Indonesia", "in", R.drawable.flag_indo))
        list.add(LanguageItem(getString(R.string.text_it_language), "Italy", "it", R.drawable.flag_italia))
        list.add(LanguageItem(getString(R.string.text_iw_language), "Hebrew", "iw", R.drawable.flag_iw))
        list.add(LanguageItem(getString(R.string.text_ja_language), "Japan", "ja", R.drawable.flag_jp))
        list.add(LanguageItem(getString(R.string.text_ko_language), "South Korean", "ko", R.drawable.flag_ko))
        list.add(LanguageItem(getString(R.string.text_pt_language), "Portugal", "pt", R.drawable.flag_pt))
        list.add(LanguageItem(getString(R.string.text_pt_br_language), "Brazil", "pt-rBR", R.drawable.flag_br))
        list.add(LanguageItem(getString(R.string.text_ru_language), "Russia", "ru", R.drawable.flag_ru))
        list.add(LanguageItem(getString(R.string.text_th_language), "Thailand", "th", R.drawable.flag_th))
        list.add(LanguageItem(getString(R.string.text_tr_language), "Türkiye", "tr", R.drawable.flag_tr))
        list.add(LanguageItem(getString(R.string.text_ar_language), "Arabic", "ar", R.drawable.flag_ar))
        list.add(LanguageItem(getString(R.string.text_fa_language), "Persian", "fa", R.drawable.flag_fa))
        list.add(LanguageItem(getString(R.string.text_vi_language), "Vietnam", "vi", R.drawable.flag_vn))
        // The rows are handed to the adapter before it is attached, and the selection search below
        // reads them back through getItems().
        adapter.setItems(list)
        (binding as ActivityLanguageBinding).rvLanguage.setHasFixedSize(true)
        (binding as ActivityLanguageBinding).rvLanguage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding as ActivityLanguageBinding).rvLanguage.adapter = adapter
        // Selected language "br" has no exact match, but the lowercase "pt-rbr" contains it, so
        // the loop stops at the Brazil row. A code such as "zh" matches no row, so the loop ends
        // with no highlight change and selectedLanguage keeps "zh".
        if (selectedLanguage.isNotEmpty()) {
            var index = DEFAULT_VALUE
            while (index < adapter.getItems().size) {
                // A row matches when its code equals the saved (or device) language or contains it,
                // ignoring case. The loop stops at the first hit, so order decides ties: a language
                // of "pt" hits "pt" before "pt-rBR". If "pt" were removed or moved below, "pt-rBR"
                // would win.
                if (selectedLanguage.lowercase(Locale.ROOT) == adapter.getItems()
                        .get(index).code.lowercase(Locale.ROOT) || adapter.getItems()
                        .get(index).code.lowercase(Locale.ROOT)
                        .contains(selectedLanguage.lowercase(Locale.ROOT))
                ) {
                    // The old position is read before it is overwritten, so both the previously
                    // highlighted row and the new one get refreshed.
                    val previousSelectedPosition = adapter.getSelectedPosition()
                    adapter.setSelectedPosition(index)
                    adapter.refreshItem(previousSelectedPosition)
                    adapter.refreshItem(adapter.getSelectedPosition())
                    // Replacing selectedLanguage with the row's own code normalises a match by
                    // containment: "br" becomes "pt-rBR".
                    val selectedLanguageNew = adapter.getItems().get(index).code
                    (binding as ActivityLanguageBinding).rvLanguage.scrollToPosition(index)
                    selectedLanguage = selectedLanguageNew
                    break
                }
                ++index
            }
        } else {
            val previousSelectedPosition = adapter.getSelectedPosition()
            // DEFAULT_VALUE - 1 is -1, a position outside the list, so no row is marked when the
            // language string is empty.
            adapter.setSelectedPosition(DEFAULT_VALUE - 1)
            adapter.refreshItem(previousSelectedPosition)
            adapter.refreshItem(adapter.getSelectedPosition())
        }
        (binding as ActivityLanguageBinding).layoutDone.setOnClickListener(SaveLanguageClickListener(this, 0))
        (binding as ActivityLanguageBinding).ivBack.setOnClickListener(ActivityClickListener(this, 0))
        // Hiding the icon does not block the system back gesture, which still goes through
        // handleBackPress and its non-exit branch.
        if (showExitButton) {
            (binding as ActivityLanguageBinding).ivBack.visibility = View.VISIBLE
        } else {
            (binding as ActivityLanguageBinding).ivBack.visibility = View.GONE
        }
        // For pro users the native ad container is hidden, and no loader is created.
        if (isProUser) {
            (binding as ActivityLanguageBinding).layoutAdNative.visibility = View.GONE
        } else {
            // The unit ID depends on adConfig.nativeLanguage. The second ID is also used when the
            // application is not a VideoCompressorApplication or its adConfig is null.
            val unitId = (application as? VideoCompressorApplication)?.adConfig?.let {
                if (it.nativeLanguage) "YOUR_NATIVE_AD_UNIT_ID_1" else "YOUR_NATIVE_AD_UNIT_ID_2"
            } ?: "YOUR_NATIVE_AD_UNIT_ID_2"
            val adContainer = (binding as ActivityLanguageBinding).layoutAdNative
            // The ad is inflated into layout_ad_native using layout_native_language.
            val nativeAdLoader =
                NativeAdLoader(this, adContainer, unitId, R.layout.layout_native_language, null)
            nativeAdLoader.load()
            nativeAdLoader.listener = AdLoadListener(this)
        }
    }

    /**
     * Three exits, chosen by the launch extras. With the exit button shown, the screen closes
     * after the interstitial step. With prodAfterAd set, ProdActivity opens. Otherwise
     * HomeActivity opens, and a missing choice is first filled from systemLanguage.
     */
    override fun handleBackPress() {
        if (showExitButton) {
            // finish is passed as the callback, so the activity closes only when
            // showInterstitialAd invokes it.
            showInterstitialAd(interstitialInterval, true) {
                finish()
            }
        } else {
            if (prodAfterAd) {
                openProdActivity()
            } else {
                // Only an empty selection with a known fallback is written here. For example,
                // selectedLanguage "" and systemLanguage "de" stores "de" before HomeActivity
                // opens. A non-empty selection is not written by this method.
                if (selectedLanguage.isEmpty() && systemLanguage.isNotEmpty()) {
                    val sharedPreferences = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putString("pref_language", systemLanguage).apply()
                }
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Forwards prodAfterAd unchanged and always sets "extra_open_premium" to true, then finishes
     * so this screen is not left beneath ProdActivity.
     */
    fun openProdActivity() {
        val prodClass: Class<*> = ProdActivity::class.java
        val prodIntent = Intent(this, prodClass)
        prodIntent.putExtra("extra_prod_after_ad", prodAfterAd)
        prodIntent.putExtra("extra_open_premium", true)
        startActivity(prodIntent)
        finish()
    }

    companion object {
        /**
         * Serves as the first index of the selection search, and, minus one, as the no-selection
         * position.
         */
        const val DEFAULT_VALUE: Int = 0

        /**
         * Casts the activity's binding for callers outside this class, and throws
         * ClassCastException if the binding is not an ActivityLanguageBinding.
         */
        @JvmStatic
        fun getBinding(instance: LanguageActivity): ActivityLanguageBinding {
            return instance.binding as ActivityLanguageBinding
        }
    }
}
