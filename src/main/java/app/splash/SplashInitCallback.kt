/*
 * Runs once the mobile ads SDK reports that initialization is done, and picks how the splash
 * activity reaches its ad. For a VideoCompressorApplication, pro users and an already available ad
 * go straight to AdLoadListener.onLoaded. Otherwise a lazily created AppOpenAdManager loads, with
 * that listener as its callback. Any other application class instead gets an AdSdkInitializer,
 * created once under AdManagerHolder.lock and started with an AdSdkLoadListener.
 */
package app.splash

import ads.AdSdkInitializer
import app.ads.AdManagerHolder
import app.ads.AppOpenAdManager
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.dalravik.videocompressor.provider.VideoCompressorApplication
import com.dalravik.videocompressor.ui.splash.SplashActivity

class SplashInitCallback(
    val activity: SplashActivity
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(result: InitializationStatus) {
        // When isActive() is false, the callback returns without loading or showing anything.
        if (!activity.isActive()) return

        if (activity.application is VideoCompressorApplication) {
            val app = activity.application as VideoCompressorApplication
            val callback = AdLoadListener(activity)
            if (app.isProUser()) {
                // Pro users skip loading. LOADED is passed even though nothing was loaded, so
                // showAd is reached on the same path as for a loaded ad.
                callback.onLoaded(AppOpenAdManager.LoadState.LOADED)
            } else {
                if (app.adManager == null) {
                    app.adManager = AppOpenAdManager()
                }
                // The property is read into a local val so that the null check below holds for the
                // calls that follow it.
                val manager = app.adManager
                if (manager != null) {
                    if (manager.isAvailable()) {
                        callback.onLoaded(AppOpenAdManager.LoadState.LOADED)
                    } else {
                        manager.load(app, callback)
                    }
                }
            }
        } else {
            val listener = AdSdkLoadListener(activity)
            synchronized(AdManagerHolder.lock) {
                // only the first caller creates and starts the initializer
                if (AdManagerHolder.instance == null) {
                    val initializer = AdSdkInitializer(activity)
                    AdManagerHolder.instance = initializer
                    // The listener is attached before initialize(), so it is in place for any callback
                    // that initialize() triggers.
                    initializer.listener = listener
                    initializer.initialize()
                }
            }
        }
    }
}
