package tasks;

import android.widget.VideoView;

import com.dalravik.videocompressor.ui.share_video.AVIPlayer;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Moves a player screen's seek bar to the playing position, again every 50 ms while the video
 * plays. The owner is a PlayVideoActivity (ExoPlayer) or an AVIPlayer (VideoView).
 */
public final class PlaybackProgressTask implements Runnable {
    public final Object owner;

    public PlaybackProgressTask(Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner instanceof PlayVideoActivity) {
            PlayVideoActivity activity = (PlayVideoActivity) owner;
            ExoPlayer player = activity.player;
            if (player == null || activity.binding == null) {
                return;
            }
            activity.binding.videoControllerView.setCurrentPosition(player.getCurrentPosition());
            // Removed first, so a start while already queued still leaves one update pending.
            activity.handler.removeCallbacks(this);
            if (player.getPlayWhenReady()) {
                activity.handler.postDelayed(this, 50L);
            }
        } else {
            AVIPlayer activity = (AVIPlayer) owner;
            if (activity.mBinding == null) {
                return;
            }
            VideoView videoView = activity.mBinding.videoView;
            activity.mBinding.videoController.setCurrentPosition(videoView.getCurrentPosition());
            activity.handler.removeCallbacks(this);
            if (videoView.isPlaying()) {
                activity.handler.postDelayed(this, 50L);
            }
        }
    }
}
