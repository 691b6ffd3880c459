/*
 * Reacts to native ad load results on the render screen: a failure hides the ad container, and a
 * success shows it and hides the loading view. Both callbacks do nothing once the activity is
 * closing. Any exception from the view lookup is printed rather than thrown.
 */
package app.render;

import android.view.View;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;

import ads.NativeAdLoader;

public final class RenderNativeAdListener implements NativeAdLoader.Listener {

    public final RenderActivity activity;

    public RenderNativeAdListener(RenderActivity activity) {
        this.activity = activity;
    }

    @Override // ads.NativeAdLoader.Listener
    public void onAdFailed(int code) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        try {
            RenderActivity.bindingOf(activity).adBinding.adContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // ads.NativeAdLoader.Listener
    public void onAdLoaded() {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        try {
            RenderActivity.bindingOf(activity).adBinding.adContainer.setVisibility(View.VISIBLE);
            // The loading placeholder is hidden only on success; on failure the whole container
            // goes.
            RenderActivity.bindingOf(activity).adBinding.loadingAdView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
