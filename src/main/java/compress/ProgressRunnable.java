/*
 * Runnable for one progress tick of a batch; its four fields are fixed when it is built and read
 * once in run.
 */
package compress;

import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity;

import databinding.ActivityVideoCompressorBinding;

/** Shows which video of the batch is compressed ("2/5") and its percent. */
public final class ProgressRunnable implements Runnable {
    public final int percent;
    public final VideoCompressorActivity activity;
    public final int current;
    public final int total;

    public ProgressRunnable(int percent, VideoCompressorActivity activity, int current, int total) {
        this.percent = percent;
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        ((ActivityVideoCompressorBinding) activity.getBinding()).textNumberCompress.setText(current + "/" + total);
        // CompressStatusRunnable is called inline, not posted, so the counter and percent change
        // in the same pass. A percent outside 1..100 still updates the counter: 0 shows "2/5" but
        // leaves the bar as it was.
        new CompressStatusRunnable(percent, activity).run();
    }
}
