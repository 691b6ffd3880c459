package compress;

import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity;

import databinding.ActivityVideoCompressorBinding;

/**
 * Shows the percent of the item being compressed. Values outside 1..100 are ignored, and once the
 * export is complete the display stays at 100%.
 */
public final class CompressStatusRunnable implements Runnable {
    public final int percent;
    public final VideoCompressorActivity activity;

    public CompressStatusRunnable(int percent, VideoCompressorActivity activity) {
        this.percent = percent;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (1 <= percent && percent < 101) {
            int shown = activity.exportComplete ? 100 : percent;
            ActivityVideoCompressorBinding binding = (ActivityVideoCompressorBinding) activity.getBinding();
            binding.progressText.setText(shown + "%");
            binding.progressBar.setProgress(shown);
        }
    }
}
