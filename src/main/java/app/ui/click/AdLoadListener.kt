package app.ui.click

import ads.NativeAdLoader
import android.view.View
import com.dalravik.videocompressor.ui.language.LanguageActivity

/** The language screen's native ad: with no ad, its place is hidden. */
class AdLoadListener(private val activity: LanguageActivity) : NativeAdLoader.Listener {
    override fun onAdFailed(errorCode: Int) {
        if (activity.isDestroyed || activity.isFinishing) return
        LanguageActivity.getBinding(activity).layoutAdNative.visibility = View.GONE
    }

    override fun onAdLoaded() {
    }
}
