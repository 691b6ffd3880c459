package ui.crop;

import com.google.android.exoplayer2.Player;

/**
 * The crop preview's player listener: the play state drives the play/pause icon and the progress
 * poll, and the end of the video rewinds and pauses.
 */
public final class FrameListener implements Player.Listener {
    public final CropVideoFragment fragment;

    public FrameListener(CropVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        fragment.getOnPlayingChanged().invoke(playWhenReady);
        if (playbackState == Player.STATE_ENDED) {
            fragment.getOnPlaybackEnded().invoke();
        }
    }
}
