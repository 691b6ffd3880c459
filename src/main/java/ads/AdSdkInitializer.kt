package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Starts the Mobile Ads SDK and keeps one interstitial loaded for the screens; the process-wide
 * instance lives in app.ads.AdManagerHolder.
 */
class AdSdkInitializer(activity: Activity) {

    interface Listener {
        fun onAdFailedToLoad(code: Int)
        fun onAdLoaded()
    }

    private val context: Context = activity.applicationContext

    @JvmField
    var listener: Listener? = null

    /** The loaded interstitial, null until one loads and again once it has been shown. */
    @JvmField
    var interstitial: InterstitialAd? = null

    /** True once the SDK has finished initialising. */
    @JvmField
    var enabled = false

    /** True while an interstitial is on screen. */
    @JvmField
    var shown = false

    fun initialize() {
        MobileAds.initialize(context) {
            enabled = true
            requestAd()
        }
    }

    fun requestAd() {
        InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
                listener?.onAdLoaded()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                interstitial = null
                listener?.onAdFailedToLoad(adError.code)
            }
        })
    }

    /**
     * True when at least [interval] seconds have passed since the last interstitial was shown.
     */
    fun canShow(context: Context, interval: Int): Boolean {
        val lastShown = context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
            .getLong("pref_last_time_show_full_ads", 0L)
        return System.currentTimeMillis() - lastShown >= interval * 1000L
    }

    companion object {
        const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
