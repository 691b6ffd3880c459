package ui.converter

import android.view.View
import app.ads.BannerAd

/** Hides the converter's "loading ad" placeholder once the banner has loaded or failed. */
class ConverterBannerCallback(private val fragment: VideoConverterFragment) : BannerAd.Listener {
    override fun onAdFailed(errorCode: Int) {
        hidePlaceholder()
    }

    override fun onAdLoaded() {
        hidePlaceholder()
    }

    private fun hidePlaceholder() {
        if (fragment.isAdded && fragment.view != null) {
            fragment.binding.textAdLoading.visibility = View.GONE
        }
    }
}
