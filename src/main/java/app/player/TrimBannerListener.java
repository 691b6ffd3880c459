package app.player;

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
        // Skipped unless fragment.isAdded() is true; setVisibility(8) is View.GONE, and any exception is
        // only logged.
        if (this.fragment.isAdded()) {
            try {
                this.fragment.getBinding().textAdLoading.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        if (this.fragment.isAdded()) {
            try {
                this.fragment.getBinding().textAdLoading.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
