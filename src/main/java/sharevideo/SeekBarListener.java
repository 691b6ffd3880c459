package sharevideo;

import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Seeks the player when the seek bar under it is dragged or released.
 */
public final class SeekBarListener implements VideoControllerView.OnChangeListener {
    public final PlayVideoActivity activity;

    public SeekBarListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekTo(int position) {
        ExoPlayer player = activity.player;
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** timeFraction is a percentage of the video's duration, e.g. 25 for a quarter. */
    @Override
    public void onScrubTo(float timeFraction) {
        ExoPlayer player = activity.player;
        if (player != null) {
            player.seekTo((long) (activity.videoDuration * timeFraction / 100));
        }
    }
}
