/*
 * Native ad listener for HomeActivity. A failed load hides the whole native ad layout, while a
 * successful load hides only the loading placeholder so the ad shows. Both callbacks do nothing
 * once the activity is destroyed or finishing.
 */
package app.menu;

import android.view.View;

import ads.NativeAdLoader;

import com.dalravik.videocompressor.ui.HomeActivity;

public final class HomeNativeAdListener implements NativeAdLoader.Listener {
    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAdFailed(int errorCode) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                // Exceptions are logged, not rethrown.
                this.activity.getBinding().layoutNativeAd.setVisibility(View.GONE);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            try {
                // Only the loading layout is hidden here; layoutNativeAd stays visible to display
                // the loaded ad.
                this.activity.getBinding().layoutLoadingAd.setVisibility(View.GONE);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }
}
