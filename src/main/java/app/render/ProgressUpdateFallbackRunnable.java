/*
 * Posts one progress value to the render screen's percentage text and progress bar. It touches
 * views, so it has to run on the main thread.
 */
package app.render;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;

import app.binding.ScreenBinding;

public final class ProgressUpdateFallbackRunnable implements Runnable {

    public final int percent;
    public final RenderActivity activity;

    public ProgressUpdateFallbackRunnable(int percent, RenderActivity activity) {
        this.percent = percent;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int percent = this.percent;
        RenderActivity activity = this.activity;
        // Values outside 1 to 100 are ignored. Once exportDone is set, a late update shows 100%
        // rather than a lower number.
        if (1 <= percent && percent < 101) {
            if (activity.exportDone) {
                ((ScreenBinding) activity.getBinding()).statusText.setText("100%");
                ((ScreenBinding) activity.getBinding()).renderingProgress.setProgress(100);
                return;
            }
            ((ScreenBinding) activity.getBinding()).statusText.setText(percent + "%");
            ((ScreenBinding) activity.getBinding()).renderingProgress.setProgress(percent);
        }
    }
}
