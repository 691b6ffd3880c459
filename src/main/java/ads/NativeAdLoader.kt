/*
 * Asks Mobile Ads for one native ad and, when it arrives, inflates the template into the container
 * and binds the ad to it. Each load() call sends one new request with no retry, and the optional
 * listener hears success or the failure code.
 */
package ads

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads one native ad and shows it in [container] through the [layoutRes] template; [listener]
 * hears how the load ended.
 */
class NativeAdLoader(
    private val activity: Activity,
    private val container: FrameLayout,
    private val adUnitId: String,
    @LayoutRes private val layoutRes: Int,
    @JvmField var listener: Listener?
) {

    interface Listener {
        fun onAdFailed(errorCode: Int)
        fun onAdLoaded()
    }

    fun load() {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { nativeAd ->
                if (activity.isDestroyed || activity.isFinishing) {
                    // If the screen is finishing or gone when the ad arrives, the ad is destroyed
                    // instead of shown and the listener hears nothing.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // If the template's root is not a NativeAdView, the inflated view is still added
                // but no ad is bound to it.
                val adView = LayoutInflater.from(activity).inflate(layoutRes, container, false)
                (adView as? NativeAdView)?.setNativeAd(nativeAd)
                // Clearing first keeps a single ad view in the container when load() runs more
                // than once.
                container.removeAllViews()
                container.addView(adView)
                listener?.onAdLoaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    listener?.onAdFailed(adError.code)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
