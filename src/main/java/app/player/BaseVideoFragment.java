package app.player;

import ab.o_2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.binding.ActivityBinding;

import com.dalravik.videocompressor.custom_view.CropVideoTimeView;
import com.dalravik.videocompressor.custom_view.VideoControllerView;

import jb.a_2;
import jb.l_2;

import kb.h_2;

import p5.l0_2;

import vb.p0_2;

import ui.base.BaseAdFragment;
import ui.crop.PostLayoutTask;

public abstract class BaseVideoFragment<C extends ActivityBinding> extends BaseAdFragment<C> {
    public l0_2 player;
    /**
     * Bound to the looper of the thread that creates the fragment; every progress poll runs there.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public final a_2<o_2> onVideoEnded = new VideoEndedAction();
    public final l_2<Boolean, o_2> onLoadingChanged = new LoadingChangedAction();

    private final class LoadingChangedAction extends h_2 implements l_2 {
        LoadingChangedAction() {
            super(1);
        }

        @Override
        public final Object l(final Object value) {
            // True starts progress polling; false shows the loading view and cancels all pending
            // polls.
            if ((Boolean) value) {
                BaseVideoFragment.this.onPlaybackStarted();
            } else {
                BaseVideoFragment<C> fragment = BaseVideoFragment.this;
                fragment.getLoadingView().setVisibility(View.VISIBLE);
                fragment.handler.removeCallbacks(fragment.progressRunnable);
            }
            return o_2.a;
        }
    }

    private final class VideoEndedAction extends h_2 implements a_2 {
        VideoEndedAction() {
            super(0);
        }

        @Override
        public final Object d() {
            // Mode 0 rewinds to `getStartTime`, modes 1 and 2 rewind to 0, and any other mode does
            // not seek. The player is paused in every case.
            int mode = t.g_2.d(BaseVideoFragment.this.getPlaybackState());
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        p5.d_2 seekPlayer = BaseVideoFragment.this.player;
                        if (seekPlayer != null) {
                            seekPlayer.H(0L);
                        }
                    }
                } else {
                    p5.d_2 seekPlayer = BaseVideoFragment.this.player;
                    if (seekPlayer != null) {
                        seekPlayer.H(0L);
                    }
                }
            } else {
                BaseVideoFragment<C> fragment = BaseVideoFragment.this;
                p5.d_2 seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.H(fragment.getStartTime());
                }
            }
            l0_2 currentPlayer = BaseVideoFragment.this.player;
            if (currentPlayer != null) {
                currentPlayer.a(false);
            }
            return o_2.a;
        }
    }

    /**
     * Reschedules itself every 50 ms in modes 0 and 1. Mode 2 reschedules only while `n()` is
     * true, and any other mode stops polling.
     */
    public static void updateProgress(final BaseVideoFragment fragment) {
        int mode = t.g_2.d(fragment.getPlaybackState());
        if (mode == 0) {
            // Keep playback inside the range between start and end.
            l0_2 currentPlayer = fragment.player;
            long position = currentPlayer != null ? currentPlayer.F() : 0L;
            // `getMinDuration` acts as the range end here. Passing it rewinds to the start and
            // pauses; being at or before the start seeks forward to it.
            if (position > fragment.getMinDuration()) {
                p5.d_2 seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.H(fragment.getStartTime());
                }
                l0_2 pausePlayer = fragment.player;
                if (pausePlayer != null) {
                    pausePlayer.a(false);
                }
            } else if (position <= fragment.getStartTime()) {
                p5.d_2 seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.H(fragment.getStartTime());
                }
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
                l0_2 durationPlayer = fragment.player;
                controllerView.setCurrentDuration(durationPlayer != null ? durationPlayer.F() : 0L);
            }
            // Uses the position read before any seek, so the bar lags one poll after a jump.
            // Example: 2500 of 10000 gives 25.0. This is float division, so a zero duration gives
            // Infinity or NaN rather than an exception.
            float progress = position * 100.0F / fragment.getDuration();
            CropVideoTimeView timeView = fragment.getTimeView();
            if (timeView != null) {
                timeView.setCurrentProgress(progress);
            }
            fragment.scheduleProgressUpdate();
        } else if (mode == 1) {
            // Jump over the range between start and end.
            l0_2 currentPlayer = fragment.player;
            long position = currentPlayer != null ? currentPlayer.F() : 0L;
            // At or past the end, playback rewinds to 0 and pauses.
            if (position >= fragment.getDuration()) {
                p5.d_2 seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.H(0L);
                }
                l0_2 pausePlayer = fragment.player;
                if (pausePlayer != null) {
                    pausePlayer.a(false);
                }
            } else {
                int start = fragment.getStartTime();
                // A position inside [start, minDuration] jumps to `getMinDuration`, skipping the
                // removed range.
                if (position <= fragment.getMinDuration() && start <= position) {
                    p5.d_2 seekPlayer = fragment.player;
                    if (seekPlayer != null) {
                        seekPlayer.H(fragment.getMinDuration());
                    }
                }
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
                l0_2 durationPlayer = fragment.player;
                controllerView.setCurrentDuration(durationPlayer != null ? durationPlayer.F() : 0L);
            }
            float progress = position * 100.0F / fragment.getDuration();
            CropVideoTimeView timeView = fragment.getTimeView();
            if (timeView != null) {
                timeView.setCurrentProgress(progress);
            }
            fragment.scheduleProgressUpdate();
        } else if (mode == 2) {
            p5.d_2 playingPlayer = fragment.player;
            // Once `n()` turns false, polling stops until `onPlaybackStarted` runs again.
            if (playingPlayer != null && playingPlayer.n()) {
                VideoControllerView controllerView = fragment.getControllerView();
                if (controllerView != null) {
                    l0_2 durationPlayer = fragment.player;
                    controllerView.setCurrentDuration(durationPlayer != null ? durationPlayer.F() : 0L);
                }
                fragment.scheduleProgressUpdate();
            }
        }
    }

    public abstract CropVideoTimeView getTimeView();

    public abstract ImageView getLoadingView();

    public abstract VideoControllerView getControllerView();

    public abstract int getPlaybackState();

    public abstract int getMinDuration();

    public abstract long getDuration();

    public abstract int getStartTime();

    private void scheduleProgressUpdate() {
        // Each call posts one more runnable; `removeCallbacks` in `Z` and in the loading action
        // cancels all of them.
        handler.postDelayed(progressRunnable, 50);
    }

    public Runnable progressRunnable = new PostLayoutTask(this, 3);

    public void onPlaybackStarted() {
        getLoadingView().setVisibility(ImageView.GONE);
        CropVideoTimeView timeView = getTimeView();
        if (timeView != null) {
            timeView.setShowCurrentProgress(true);
        }
        scheduleProgressUpdate();
    }

    @Override
    public void U() {
        J = true;
        CropVideoTimeView timeView = getTimeView();
        if (timeView != null) {
            timeView.released = true;
            p0_2 job = timeView.job;
            if (job != null) {
                job.w(null);
            }
        }
        l0_2 videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.M();
        }
        // Cleared after release, so later callbacks skip the released player through their null
        // checks.
        this.player = null;
    }

    @Override
    public void Z() {
        J = true;
        // Pauses but keeps the player, so playback can resume without rebuilding it.
        getLoadingView().setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressRunnable);
        l0_2 videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.a(false);
        }
    }
}
