package app.player;

import ads.BannerAd;

/**
 * Hides the progress view once the banner ad finishes, whether it closed or failed.
 */
public final class ProgressHideCallback implements BannerAd.Callback {
    public final TrimVideoFragment fragment;

    public ProgressHideCallback(TrimVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // Skipped unless fragment.M() is true; setVisibility(8) is View.GONE, and any exception is
        // only logged.
        if (this.fragment.M()) {
            try {
                TrimVideoFragment.bindingOf(this.fragment).progress.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdFailed(int i) {
        if (this.fragment.M()) {
            try {
                TrimVideoFragment.bindingOf(this.fragment).progress.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
