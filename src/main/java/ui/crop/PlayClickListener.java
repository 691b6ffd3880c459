/*
 * Toggles playback on each click. For kind 0 it flips the crop preview player's play-when-ready
 * flag and hands the new state to the fragment. For any other kind it starts or pauses AVIPlayer's
 * VideoView, sets the matching play or pause icon and, on start, posts AVIPlayer's progress task.
 */
package ui.crop;

import android.view.View;
import android.widget.VideoView;

import com.dalravik.videocompressor.ui.share_video.AVIPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.videoeditor.reducesizevideo.videocompressor.R;

import app.binding.VideoPlayerBinding;

/**
 * Play/pause button. kind 0: the crop preview (CropVideoFragment); kind 1: AVIPlayer's VideoView.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PlayClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The target must match the kind: each branch casts it without a check, and any kind other
        // than 0 is taken as AVIPlayer.
        if (kind == 0) {
            CropVideoFragment fragment = (CropVideoFragment) target;
            SimpleExoPlayer player = fragment.getMediaPlayer();
            // Before the fragment has a player, the click does nothing.
            if (player != null) {
                // The new state is the opposite of the requested one, not of what is playing: a
                // player asked to play but still buffering gets paused.
                boolean play = !player.getPlayWhenReady();
                player.setPlayWhenReady(play);
                fragment.updatePlayState(play);
            }
        } else {
            VideoPlayerBinding binding = ((AVIPlayer) target).mBinding;
            VideoView videoView = binding.videoView;
            if (videoView.isPlaying()) {
                videoView.pause();
                binding.thumbnailView.setImageResource(R.drawable.ic_play_exo);
            } else {
                // Starting posts AVIPlayer's progress task again; pausing posts nothing.
                videoView.start();
                ((AVIPlayer) target).handler.post(((AVIPlayer) target).progressTask);
                binding.thumbnailView.setImageResource(R.drawable.ic_pause_exo);
            }
        }
    }
}
