package app.splash

import app.ads.AdManagerHolder
import app.ads.AdsInitializer
import app.ads.AppOpenAdManager
import app.startup.InitListener
import app.startup.InitResult
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.splash.SplashActivity

class SplashInitCallback(
    val activity: SplashActivity
) : InitListener {

    override fun onReady(result: InitResult) {
        // A result arriving after the splash screen is no longer active is dropped.
        if (!activity.isActive()) return

        if (activity.application is VideoCompressorApplication) {
            val app = activity.application as VideoCompressorApplication
            val callback = AdLoadListener(activity)
            // Pro users skip loading and go straight to the show step, as if an ad had loaded.
            if (app.isProUser()) {
                callback.onLoaded(AppOpenAdManager.LoadState.LOADED)
            } else {
                if (app.adManager == null) {
                    app.adManager = AppOpenAdManager()
                }
                val manager = app.adManager
                if (manager != null) {
                    // An ad that is already loaded is shown without loading again.
                    if (manager.isAvailable()) {
                        callback.onLoaded(AppOpenAdManager.LoadState.LOADED)
                    } else {
                        manager.load(app, callback)
                    }
                }
            }
        } else {
            val listener = SplashAdsInitListener(activity)
            synchronized(AdManagerHolder) {
                // only the first caller creates and starts the initializer
                if (AdManagerHolder.initializer == null) {
                    val initializer = AdsInitializer(activity)
                    AdManagerHolder.initializer = initializer
                    // The listener is attached before start(), so it is in place for any callback
                    // that start() triggers.
                    initializer.listener = listener
                    initializer.start()
                }
            }
        }
    }
}
