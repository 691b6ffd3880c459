package com.dalravik.videocompressor.ui

import ads.NativeAdLoader
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.binding.NativeAdBinding
import app.menu.FirstPreviewFragment
import app.menu.PreviewNativeAdListener
import app.menu.PreviewPageChangeListener
import com.dalravik.videocompressor.base.BaseActivity
import com.dalravik.videocompressor.ui.language.LanguageActivity
import com.videoeditor.reducesizevideo.videocompressor.R
import models.PreviewModel

/**
 * First-run onboarding: three pages, "Next" until the last one ("Get started"), then the language
 * screen in its first-run mode.
 */
class PreviewActivity : BaseActivity<NativeAdBinding>() {

    /** The page on screen, kept by PreviewPageChangeListener. */
    @JvmField
    var currentPage = 0

    override fun inflateBinding(): NativeAdBinding = NativeAdBinding.inflate(layoutInflater)

    override fun setupViews() {
        val pages = arrayListOf(
            PreviewModel(getString(R.string.video_compressor), getString(R.string.msg_preview_compress), R.drawable.ic_file),
            PreviewModel(getString(R.string.trim_video), getString(R.string.msg_preview_edit), R.drawable.ic_play),
            PreviewModel(getString(R.string.text_video_conveter), getString(R.string.msg_preview_convert), R.drawable.ic_crown_1_1)
        )
        binding.viewPager.adapter = PagesAdapter(supportFragmentManager, pages)
        binding.viewPager.addOnPageChangeListener(PreviewPageChangeListener(this))
        binding.titleView.setOnClickListener {
            if (currentPage < pages.size - 1) binding.viewPager.currentItem = currentPage + 1 else openLanguage()
        }
        if (isProUser()) {
            binding.adContainer.visibility = View.GONE
        } else {
            NativeAdLoader(
                this, binding.adContainer, "ca-app-pub-0000000000000000/0000000004",
                R.layout.layout_native_language, PreviewNativeAdListener(this)
            ).load()
        }
    }

    /** The language screen in first-run mode: no exit button, the paywall after it when configured. */
    private fun openLanguage() {
        val intent = Intent(this, LanguageActivity::class.java)
        intent.putExtra("extra_show_exit_button", false)
        intent.putExtra("extra_prod_after_ad", adConfig?.showProdAfterAd == true && !isProUser())
        startActivity(intent)
        finish()
    }

    override fun handleBackPress() {
        finish()
    }

    private class PagesAdapter(fm: FragmentManager, private val pages: List<PreviewModel>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = pages.size

        override fun getItem(position: Int): Fragment = FirstPreviewFragment().apply {
            arguments = Bundle().apply { putSerializable("extra_preview_model", pages[position]) }
        }
    }
}
