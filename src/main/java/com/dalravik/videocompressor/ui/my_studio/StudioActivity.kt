/*
 * Builds a screen with a horizontal tab strip over a five-page pager of StudioVideoFragment pages,
 * a second toolbar for multi-delete, and a banner ad area for users who are not pro.
 * inflateBinding inflates the layout and resolves each required child into a StudioBinding.
 * setupViews then wires the toolbars, the tab adapter and the pager, passing this activity to each
 * listener object. Tab clicks go to PageSelectListener and page swipes go to PageChangeListener.
 * Other code calls setSelectionMode, setSelectedCount and currentFragment to switch selection mode
 * on, update the delete toolbar title and reach the visible page.
 */
package com.dalravik.videocompressor.ui.my_studio

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.base.getBinding
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.base_photo.view.CustomViewPager
import com.videoeditor.reducesizevideo.videocompressor.R
import app.ui.listeners.ActionClickListener
import app.ui.listeners.NavClickListener
import app.ui.listeners.PurchaseMenuCallback
import app.ui.studio.MediaType
import app.ui.studio.MenuItemHandler
import app.ui.studio.PageChangeListener
import app.ui.studio.PageSelectListener
import app.ui.studio.StudioBannerListener
import app.ui.studio.StudioVideoFragment
import app.compress.TabAdapter
import app.binding.StudioBinding
import app.binding.ToolbarBinding
import app.media.util.AdManager
import app.ads.BannerAd
import com.google.android.gms.ads.AdSize

class StudioActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Static accessor for the activity's StudioBinding; the !! turns a null result from
         * getBinding into a NullPointerException instead of returning null.
         */
        fun getBinding(activity: StudioActivity): StudioBinding {
            return activity.getBinding<StudioBinding>()!!
        }
    }

    @JvmField
    var tabAdapter: TabAdapter? = null

    /**
     * Looks up each required child in a fixed order. missingId is set just before each lookup, so
     * when a lookup returns null it names that view. For example, if layout_banner_ad is found but
     * layout_toolbar is not, missingId is R.id.layout_toolbar when the exception is thrown.
     */
    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and attachToRoot false. The root is later cast to
        // ConstraintLayout, so the layout's root element must be that type.
        val view = layoutInflater.inflate(R.layout.activity_studio, null, false)
        var missingId = R.id.layout_banner_ad
        val layoutBannerAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_banner_ad)
        if (layoutBannerAd != null) {
            missingId = R.id.layout_toolbar
            val layoutToolbar = ViewBindings.findChildViewById<View>(view, R.id.layout_toolbar)
            if (layoutToolbar != null) {
                // The included toolbar layout is bound as soon as it is found, before the
                // remaining lookups run.
                val toolbarBinding = ToolbarBinding.bind(layoutToolbar)
                missingId = R.id.rv_tab_list
                val rvTabList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_tab_list)
                if (rvTabList != null) {
                    missingId = R.id.text_ad_loading
                    val textAdLoading = ViewBindings.findChildViewById<TextView>(view, R.id.text_ad_loading)
                    if (textAdLoading != null) {
                        missingId = R.id.toolbar_multi_delete
                        val toolbarMultiDelete = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_multi_delete)
                        if (toolbarMultiDelete != null) {
                            missingId = R.id.viewPager
                            val viewPager = ViewBindings.findChildViewById<CustomViewPager>(view, R.id.viewPager)
                            if (viewPager != null) {
                                return StudioBinding(
                                    view as ConstraintLayout,
                                    layoutBannerAd,
                                    toolbarBinding,
                                    rvTabList,
                                    textAdLoading,
                                    toolbarMultiDelete,
                                    viewPager
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {

        this.getBinding<StudioBinding>().layoutToolbar.toolbar.setTitle(R.string.my_studio)

        this.getBinding<StudioBinding>().layoutToolbar.toolbar.setNavigationOnClickListener(
            NavClickListener (
                this,
                1
            )
        )

        // inflateMenu adds to any existing items, so the menu is cleared first to keep a single
        // copy of menu_multi_select.
        this.getBinding<StudioBinding>().layoutToolbar.toolbar.menu.clear()
        this.getBinding<StudioBinding>().layoutToolbar.toolbar.inflateMenu(R.menu.menu_multi_select)
        this.getBinding<StudioBinding>().layoutToolbar.toolbar.setOnMenuItemClickListener(PurchaseMenuCallback(this))

        this.getBinding<StudioBinding>().toolbarMultiDelete.setNavigationOnClickListener(
            ActionClickListener(this,1)
        )

        // Cleared for the same reason before inflating the multi-delete menu.
        this.getBinding<StudioBinding>().toolbarMultiDelete.menu.clear()
        this.getBinding<StudioBinding>().toolbarMultiDelete.inflateMenu(R.menu.menu_multi_delete)

        this.getBinding<StudioBinding>().toolbarMultiDelete.setOnMenuItemClickListener(MenuItemHandler(this))


        // Five titles; StudioPagerAdapter also reports exactly 5 pages.
        val tabs: MutableList<String> = ArrayList()
        tabs.add(getString(R.string.video_compressor))
        tabs.add(getString(R.string.text_video_conveter))
        tabs.add(getString(R.string.text_trim_video))
        tabs.add(getString(R.string.text_crop_video))
        tabs.add(getString(R.string.text_revers_video))


        tabAdapter = TabAdapter(this, PageSelectListener(this))
        tabAdapter!!.setItems(tabs)



        getBinding<StudioBinding>().rvTabList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getBinding<StudioBinding>().rvTabList.adapter = tabAdapter

        val pagerAdapter = StudioPagerAdapter(supportFragmentManager, this)

        getBinding<StudioBinding>().viewPager.adapter = pagerAdapter

        // With 5 pages and a limit of 5 on each side, every page fragment is kept once it has been
        // created, so switching pages does not rebuild them.
        getBinding<StudioBinding>().viewPager.offscreenPageLimit = 5

        getBinding<StudioBinding>().viewPager.addOnPageChangeListener(PageChangeListener(this))

        // Pro users get no banner: only the loading placeholder is hidden, and no ad is loaded.
        if (isProUser) {
            getBinding<StudioBinding>().textAdLoading.visibility = View.GONE
        } else {
            val windowManager = this.windowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // Converts the screen width to dp for the adaptive banner size. For example, 1080 px
            // at density 2.75 gives 392.7, which truncates to 392 dp.
            val density = outMetrics.density
            val widthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (widthPixels / density).toInt()
            val bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            // The layout params are changed in place, so the placeholder takes the full screen
            // width in pixels and the banner's height in pixels, reserving the space the banner
            // will fill.
            val paramsAdLoading = getBinding<StudioBinding>().textAdLoading.layoutParams
            paramsAdLoading.width = (widthPixels).toInt()
            paramsAdLoading.height =
                (bannerSize.getHeightInPixels(this)).toInt()
            getBinding<StudioBinding>().textAdLoading.invalidate()
            // The banner goes into layout_banner_ad, and StudioBannerListener receives this
            // activity for the ad's callbacks.
            val bannerAd = BannerAd(this, getBinding<StudioBinding>().layoutBannerAd, null)
            bannerAd.listener = StudioBannerListener(this)
            bannerAd.load("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            // The safe cast and elvis give false when the application is not a
            // VideoCompressorApplication or adConfig is null.
            val isBannerEnabled =
                (application as? VideoCompressorApplication)?.adConfig?.useCollapseBanner ?: false
            if (!AdManager.isProUser(this) && isBannerEnabled) {
                bannerAd.show()
            } else {
                bannerAd.show()
            }
        }


    }


    /**
     * Back simply closes the activity.
     */
    override fun handleBackPress() {
        finish()
    }

    /**
     * Sets the same flag on the pager and the tab adapter. If tabAdapter is still null, only the
     * pager changes.
     */
    fun setSelectionMode(isVisible: Boolean) {

        getBinding<StudioBinding>().viewPager.selectionMode = isVisible
        tabAdapter?.selectionMode = isVisible
    }

    /**
     * Returns null only when no adapter is set. Otherwise instantiateItem with the current index
     * gives back the fragment FragmentStatePagerAdapter already holds for that position, or
     * creates one if none exists.
     */
    val currentFragment: StudioVideoFragment?
        get() {
            if (getBinding<StudioBinding>().viewPager.adapter == null) {
                return null
            }
            return getBinding<StudioBinding>().viewPager.adapter?.instantiateItem(
                getBinding<StudioBinding>().viewPager,
                getBinding<StudioBinding>().viewPager.currentItem
            ) as StudioVideoFragment
        }

    /**
     * With count 3, the title is "3 " followed by the localized selected string.
     */
    fun setSelectedCount(count: Int) {
        getBinding<StudioBinding>().toolbarMultiDelete.title =
            "$count ${getString(R.string.selected)}"
    }

    /**
     * Each page is a new StudioVideoFragment whose arguments carry the VIDEO media type and the
     * page position.
     */
    class StudioPagerAdapter(fragmentManager: FragmentManager, context: Context) :
        FragmentStatePagerAdapter(fragmentManager) {
        /**
         * FragmentStatePagerAdapter calls getItem only when it has no fragment for that position.
         * The arguments Bundle stays with the fragment when it is recreated from saved state.
         */
        override fun getItem(position: Int): Fragment {
            val type: MediaType = MediaType.VIDEO
            val arg = Bundle()
            arg.putSerializable("extra_studio_type", type)
            arg.putInt("extra_video_type", position)
            val fragment = StudioVideoFragment()
            fragment.arguments = arg
            return fragment
        }

        override fun getCount(): Int {
            return 5
        }


    }

}
