package ui.crop;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.binding.FragmentCropVideoBinding;

/**
 * The crop preview's progress poll (kind 0): keeps playback inside [cropStart, cropEnd] (past the
 * end it rewinds to the start and pauses), moves the controller and the timeline marker, and runs
 * again every 50 ms while the player plays.
 */
public final class ProgressUpdateTask implements Runnable {
    public final Object target;
    public final int kind;

    public ProgressUpdateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CropVideoFragment fragment = (CropVideoFragment) target;
        SimpleExoPlayer player = fragment.getMediaPlayer();
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        if (position >= fragment.getCropEnd()) {
            player.seekTo(fragment.getCropStart());
            player.setPlayWhenReady(false);
        } else if (position < fragment.getCropStart()) {
            player.seekTo(fragment.getCropStart());
        }
        FragmentCropVideoBinding binding = fragment.getBinding();
        binding.videoControllerView.setCurrentPosition(position);
        binding.videoTimeline.setCurrentProgress(position * 100.0F / fragment.getDurationMs());
        if (player.getPlayWhenReady()) {
            fragment.getHandler().postDelayed(this, 50);
        }
    }
}
