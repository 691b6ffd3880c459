/*
 * Handles a finished app-open ad load for the splash screen. onLoaded asks the application's
 * adManager to show the ad. When showing ends, AdShowCallback sets the activity's adFinished flag
 * and then calls onAdFinished.
 */
package app.splash

import app.ads.AdShowListener
import app.ads.AdShowListener.AdShowEvent
import app.ads.AppOpenAdManager.LoadListener
import app.ads.AppOpenAdManager.LoadState
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.splash.SplashActivity

class AdLoadListener(val activity: SplashActivity) : LoadListener {
    override fun onLoaded(state: LoadState) {
        val app = activity.application as VideoCompressorApplication
        val showCallback = AdShowCallback(activity)
        // The load state is ignored. If adManager is null, the safe call skips showAd, so nothing
        // here reaches onAdFinished.
        app.adManager?.showAd(activity, showCallback, true)
    }
    class AdShowCallback(
        val activity: SplashActivity
    ) : AdShowListener {
        override fun onFinished(event: AdShowEvent) {
            // The flag is set before onAdFinished runs, so that handler already sees it as true.
            activity.adFinished = true
            activity.onAdFinished()
        }
    }

}
