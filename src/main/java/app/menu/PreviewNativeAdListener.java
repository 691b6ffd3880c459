/*
 * Native ad listener for PreviewActivity that reacts only to failure. It hides the ad container
 * unless the activity is destroyed or finishing; a loaded ad needs no change.
 */
package app.menu;

import android.view.View;

import ads.NativeAdLoader;

import com.dalravik.videocompressor.ui.PreviewActivity;

import app.binding.NativeAdBinding;

public final class PreviewNativeAdListener implements NativeAdLoader.Listener {
    public final PreviewActivity activity;

    public PreviewNativeAdListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            // getBinding is cast to NativeAdBinding to reach adContainer; a failing cast or lookup
            // is printed, not rethrown.
            try {
                ((NativeAdBinding)this.activity.getBinding()).adContainer.setVisibility(View.GONE);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }
}
