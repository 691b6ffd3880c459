/*
 * Lets the splash screen move on once the ad SDK answers, whether the ad loaded or failed: both
 * callbacks set adFlowCompleted and then call continueFlow.
 */
package app.splash;

import android.util.Log;

import ads.AdSdkInitializer;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

public final class AdSdkLoadListener implements AdSdkInitializer.Listener {

    public final SplashActivity activity;

    public AdSdkLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // A destroyed or finishing splash is left alone, so continueFlow never runs on it.
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        SplashActivity splashActivity = this.activity;
        Log.w(splashActivity.tag, "onAdFailedToLoad");
        // The flag is set before continueFlow runs, so that call already finds the ad step marked
        // done.
        splashActivity.adFlowCompleted = true;
        splashActivity.continueFlow();
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        SplashActivity splashActivity = this.activity;
        Log.w(splashActivity.tag, "onAdLoaded");
        splashActivity.adFlowCompleted = true;
        splashActivity.continueFlow();
    }
}
