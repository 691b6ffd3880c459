package share;

import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Starts playback once the player screen has opened (posted 500 ms after the player is set up).
 */
public final class PlayVideoRunnable implements Runnable {
    public final PlayVideoActivity activity;
    public final int mode;

    public PlayVideoRunnable(PlayVideoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        ExoPlayer player = activity.player;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
}
