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
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        SplashActivity splashActivity = this.activity;
        Log.w(splashActivity.tag, "onAdFailedToLoad");
        SplashActivity splashActivity2 = this.activity;
        splashActivity2.adFlowCompleted = true;
        splashActivity2.continueFlow();
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        SplashActivity splashActivity = this.activity;
        Log.w(splashActivity.tag, "onAdLoaded");
        SplashActivity splashActivity2 = this.activity;
        splashActivity2.adFlowCompleted = true;
        splashActivity2.continueFlow();
    }
}
