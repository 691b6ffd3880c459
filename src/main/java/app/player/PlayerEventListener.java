package app.player;

import android.view.View;

import app.binding.ActivityBinding;

import l6.x_2;

import p5.e0_2;
import p5.g0_2;
import p5.k_2;
import p5.m0_2;

import app.slot.g_2;

/**
 * Forwards player events to `owner`. Only `d` and `i` do anything; the other callbacks are
 * deliberately empty.
 */
public final class PlayerEventListener implements g0_2.a_2 {
    public final BaseVideoFragment<ActivityBinding> owner;

    public PlayerEventListener(BaseVideoFragment<ActivityBinding> owner) {
        this.owner = owner;
    }

    @Override
    public void G(x_2 trackGroups, g_2 trackSelections) {
    }

    @Override
    public void I(boolean isLoading) {
    }

    @Override
    public void c(int repeatMode) {
    }

    @Override
    public void d(boolean playWhenReady, int playbackState) {
        // This runs on every state change, so the loading view follows `playWhenReady`, not the
        // playback state.
        owner.onLoadingChanged.l(playWhenReady);
        // State 4 is treated as end of playback: the end action rewinds and pauses, then the
        // loading view hides.
        if (playbackState == 4) {
            owner.onVideoEnded.d();
            owner.getLoadingView().setVisibility(View.GONE);
        }
    }

    @Override
    public void e(k_2 error) {
    }

    @Override
    public void f(boolean shuffleModeEnabled) {
    }

    @Override
    public void g(int reason) {
    }

    @Override
    public void i(m0_2 timeline, int reason) {
        com.google.android.gms.internal.ads.b_2.a(this, timeline, reason);
    }

    @Override
    public void k(int state) {
    }

    @Override
    public void m(e0_2 parameters) {
    }

    @Override
    public void o() {
    }

    @Override
    public void q(m0_2 timeline, Object manifest, int reason) {
    }

    @Override
    public void z(boolean enabled) {
    }
}
