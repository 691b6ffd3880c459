/*
 * Keeps at most one loaded app-open ad in a field. load() stores it and reports LOADED or FAILED,
 * and isAvailable() tells callers whether one is waiting. showAd() displays it and clears the
 * field once the ad closes or fails to show, so load() must run again before the next show.
 */
package app.ads

import android.app.Activity
import android.app.Application
import app.ads.AdShowListener.AdShowEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads and shows the app-open ad (held by VideoCompressorApplication.adManager).
 */
class AppOpenAdManager {

    enum class LoadState {
        LOADED,
        FAILED
    }

    interface LoadListener {
        fun onLoaded(state: LoadState)
    }

    private var appOpenAd: AppOpenAd? = null

    fun isAvailable(): Boolean = appOpenAd != null

    fun load(application: Application, listener: LoadListener) {
        AppOpenAd.load(application, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                listener.onLoaded(LoadState.LOADED)
            }

            // A failed load also drops any ad kept from an earlier successful load, so
            // isAvailable() turns false.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                appOpenAd = null
                listener.onLoaded(LoadState.FAILED)
            }
        })
    }

    /**
     * Shows the loaded ad; [listener] hears when it is closed, or at once when there is none.
     */
    fun showAd(activity: Activity, listener: AdShowListener, fromSplash: Boolean) {
        // Reading the field once into a local keeps the null check, the callback setup and show()
        // on the same ad object.
        val ad = appOpenAd
        if (ad == null) {
            listener.onFinished(AdShowEvent.NOT_AVAILABLE)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Both outcomes clear the field before telling the listener, so a listener that
                // checks isAvailable() at that moment sees false.
                appOpenAd = null
                listener.onFinished(AdShowEvent.DISMISSED)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                listener.onFinished(AdShowEvent.FAILED_TO_SHOW)
            }
        })
        ad.show(activity)
    }

    companion object {
        const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
