package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * An anchored adaptive banner as wide as the screen, placed in [container]; [listener] hears how
 * the load ended.
 */
class BannerAd(
    private val activity: Activity,
    private val container: FrameLayout,
    @JvmField var listener: Listener?
) {

    interface Listener {
        fun onAdFailed(errorCode: Int)
        fun onAdLoaded()
    }

    val adView = AdView(activity)

    /**
     * Loads a banner for [adUnitId], or for the unit already set on [adView] when none is given.
     */
    fun load(adUnitId: String? = null) {
        if (adUnitId != null) adView.adUnitId = adUnitId
        val metrics = activity.resources.displayMetrics
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
        )
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                listener?.onAdFailed(adError.code)
            }
        }
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun show() {
        container.visibility = View.VISIBLE
    }
}
