/*
 * Both banner outcomes hide the textAdLoading label, so it disappears whether the ad loads or
 * fails.
 */
package app.ui.studio;

import android.view.View;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

import app.ads.BannerAd;

/**
 * Hides the studio loading text when BannerAd reports back. Errors from the binding are
 * printed, not thrown.
 */
public final class StudioBannerListener implements BannerAd.Listener {
    public final StudioActivity activity;

    public StudioBannerListener(StudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int status) {
        // The status code is not used; any failure just hides the label.
        try {
            StudioActivity.Companion.getBinding(activity).textAdLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        // Only this path checks for a destroyed or finishing activity before touching the binding;
        // the failure path relies on the catch.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                StudioActivity.Companion.getBinding(this.activity).textAdLoading.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
