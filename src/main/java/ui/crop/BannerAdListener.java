package ui.crop;

import android.view.View;

import app.ads.BannerAd;

/**
 * The crop screen's banner: when no ad comes, the bottom area sized for it is hidden.
 */
public final class BannerAdListener implements BannerAd.Listener {
    public final CropVideoFragment fragment;

    public BannerAdListener(CropVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailed(int errorCode) {
        if (fragment.isAdded()) {
            fragment.getBinding().viewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
    }
}
