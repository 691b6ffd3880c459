/*
 * Bridges ExoPlayer state changes to a BaseVideoFragment by invoking its loading and end actions.
 */
package app.player;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Forwards player events to `owner`. Only `onPlayerStateChanged` does anything; the others are
 * deliberately empty.
 */
public final class PlayerEventListener implements Player.Listener {
    public final BaseVideoFragment<?> owner;

    public PlayerEventListener(BaseVideoFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The play-wanted flag, not buffering state, drives the loading action: true starts
        // polling and hides the loading view, false shows it and stops polling.
        owner.onLoadingChanged.invoke(playWhenReady);
        // At the end of playback the end action rewinds and pauses, then the
        // loading view hides.
        if (playbackState == Player.STATE_ENDED) {
            owner.onVideoEnded.invoke();
            // This runs after both actions, so at the end the loading view is GONE even when
            // playWhenReady was false and the loading action had just shown it.
            owner.getLoadingView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onIsPlayingChanged(boolean enabled) {
    }
}
