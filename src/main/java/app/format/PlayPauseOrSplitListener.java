/*
 * One click listener serves two screens by casting target according to mode, so target and mode
 * must match or onClick throws ClassCastException.
 */
package app.format;

import android.view.View;

import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.Player;

import app.player.TrimVideoFragment;
import app.trim.TrimMode;

/**
 * mode 1: PlayVideoActivity's play/pause button (the icon follows the player's state); mode 2:
 * the trim screen's Split (cut) tab.
 */
public final class PlayPauseOrSplitListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PlayPauseOrSplitListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 1 takes the split branch.
        if (mode == 1) {
            Player player = ((PlayVideoActivity) target).player;
            if (player != null) {
                // Flipping playWhenReady toggles playback; with a null player the click does
                // nothing.
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        } else {
            ((TrimVideoFragment) target).setTrimType(TrimMode.SPLIT);
        }
    }
}
