/*
 * Applies a single progress percentage to the render screen's status text and progress bar. It
 * must run on the main thread because it changes views.
 */
package app.render;

import com.dalravik.videocompressor.ui.process_video.RenderActivity;

import app.binding.ScreenBinding;

public final class ProgressUpdateRunnable implements Runnable {

    public final int percent;
    public final RenderActivity activity;

    public ProgressUpdateRunnable(int percent, RenderActivity activity) {
        this.percent = percent;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int percent = this.percent;
        RenderActivity activity = this.activity;
        // Only 1 through 100 are shown. After exportDone is set, the display is held at 100% so a
        // stale value cannot move it backwards.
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
