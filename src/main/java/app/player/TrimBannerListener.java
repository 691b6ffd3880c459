package app.player;

import android.view.View;

import app.ads.BannerAd;

/**
 * Hides the ad placeholder text once the banner ad finishes, whether it loaded or failed.
 */
public final class TrimBannerListener implements BannerAd.Listener {
    public final TrimVideoFragment fragment;

    public TrimBannerListener(TrimVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // Skipped unless fragment.isAdded() is true; any exception is only logged.
        if (this.fragment.isAdded()) {
            try {
                this.fragment.getBinding().textAdLoading.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        if (this.fragment.isAdded()) {
            try {
                this.fragment.getBinding().textAdLoading.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
