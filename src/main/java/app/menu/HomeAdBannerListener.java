/*
 * Reacts to banner ad callbacks by changing the visibility of HomeActivity's banner loading view.
 * Exceptions raised while reaching the binding are printed and swallowed, so an ad callback never
 * crashes the activity.
 */
package app.menu;

import android.view.View;

import app.ads.BannerAd;

import com.dalravik.videocompressor.ui.HomeActivity;

/**
 * Hides the banner loading indicator whether the ad fails or loads.
 */
public final class HomeAdBannerListener implements BannerAd.Listener {
    public final HomeActivity activity;

    public HomeAdBannerListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAdFailed(int errorCode) {
        try {
            this.activity.getBinding().bannerLoadingView.setVisibility(View.GONE);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public void onAdLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                this.activity.getBinding().bannerLoadingView.setVisibility(View.GONE);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }
}
