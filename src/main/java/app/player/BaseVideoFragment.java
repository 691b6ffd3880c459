/*
 * Drives video preview playback for a fragment that owns a SimpleExoPlayer, keeping a position and
 * progress display in step with it. Two function objects hold the reactions to player events: the
 * loading action starts or stops a 50 ms polling loop on `handler`, and the end action rewinds and
 * pauses. While polling, `updateProgress` reads the position, seeks to keep to the range for the
 * current playback mode, and pushes the position to the controller and time views. Subclasses
 * supply the views, mode and range; `onPause` stops polling and pauses, and `onDestroyView`
 * cancels the time view's load job and releases the player.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dalravik.videocompressor.custom_view.CropVideoTimeView;
import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

import ui.base.BaseAdFragment;
import ui.crop.PostLayoutTask;

public abstract class BaseVideoFragment<C extends ViewBinding> extends BaseAdFragment<C> {
    /**
     * Null until a subclass assigns it, and null again after `onDestroyView`; every use in this
     * class null-checks it first.
     */
    public SimpleExoPlayer player;
    /**
     * Runnables posted here run on the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public final Function0<Unit> onVideoEnded = new VideoEndedAction();
    public final Function1<Boolean, Unit> onLoadingChanged = new LoadingChangedAction();

    /**
     * Takes a play-wanted flag: true hides the loading view and starts polling through
     * `onPlaybackStarted`, while false shows the loading view and removes every pending progress
     * runnable.
     */
    private final class LoadingChangedAction extends Lambda implements Function1 {
        LoadingChangedAction() {
            super(1);
        }

        @Override
        public final Object invoke(final Object value) {
            if ((Boolean) value) {
                BaseVideoFragment.this.onPlaybackStarted();
            } else {
                BaseVideoFragment<C> fragment = BaseVideoFragment.this;
                fragment.getLoadingView().setVisibility(View.VISIBLE);
                fragment.handler.removeCallbacks(fragment.progressRunnable);
            }
            return Unit.INSTANCE;
        }
    }

    private final class VideoEndedAction extends Lambda implements Function0 {
        VideoEndedAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // `getPlaybackMode()` is shifted down by one, so a mode of 1 seeks to
            // `getStartTime()`, 2 and 3 seek to 0, and any other value leaves the position alone.
            int mode = BaseVideoFragment.this.getPlaybackMode() - 1;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        SimpleExoPlayer seekPlayer = BaseVideoFragment.this.player;
                        if (seekPlayer != null) {
                            seekPlayer.seekTo(0L);
                        }
                    }
                } else {
                    SimpleExoPlayer seekPlayer = BaseVideoFragment.this.player;
                    if (seekPlayer != null) {
                        seekPlayer.seekTo(0L);
                    }
                }
            } else {
                BaseVideoFragment<C> fragment = BaseVideoFragment.this;
                SimpleExoPlayer seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.seekTo(fragment.getStartTime());
                }
            }
            // The pause runs after the seek in every mode, so the player waits at the rewound
            // position.
            SimpleExoPlayer currentPlayer = BaseVideoFragment.this.player;
            if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Reschedules itself every 50 ms in modes 0 and 1. Mode 2 reschedules only while `isPlaying()` is
     * true, and any other mode stops polling.
     */
    public static void updateProgress(final BaseVideoFragment fragment) {
        // Shifted by one as in the end action, so a `getPlaybackMode()` of 1, 2 or 3 reaches the
        // three branches below.
        int mode = fragment.getPlaybackMode() - 1;
        if (mode == 0) {
            // Keep playback inside the range between start and end.
            SimpleExoPlayer currentPlayer = fragment.player;
            long position = currentPlayer != null ? currentPlayer.getCurrentPosition() : 0L;
            // `getEndTime` acts as the range end here. Passing it rewinds to the start and
            // pauses; being at or before the start seeks forward to it.
            if (position > fragment.getEndTime()) {
                // With start 2000 and end 5000, a position of 5100 seeks to 2000 and pauses, while
                // 1500 or exactly 2000 only seeks to 2000.
                SimpleExoPlayer seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.seekTo(fragment.getStartTime());
                }
                SimpleExoPlayer pausePlayer = fragment.player;
                if (pausePlayer != null) {
                    pausePlayer.setPlayWhenReady(false);
                }
            } else if (position <= fragment.getStartTime()) {
                SimpleExoPlayer seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.seekTo(fragment.getStartTime());
                }
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
                SimpleExoPlayer durationPlayer = fragment.player;
                // The controller gets a fresh read that reflects any seek just made, while the
                // time view below still uses `position` from before the seek.
                controllerView.setCurrentPosition(durationPlayer != null ? durationPlayer.getCurrentPosition() : 0L);
            }
            // Progress is a percentage of `getDuration()`: 3000 of 10000 gives 30.0. The division
            // is in float, so a duration of 0 gives Infinity, or NaN when the position is also 0.
            float progress = position * 100.0F / fragment.getDuration();
            CropVideoTimeView timeView = fragment.getTimeView();
            if (timeView != null) {
                timeView.setCurrentProgress(progress);
            }
            // Rescheduled even after pausing, so this branch keeps polling until `onPause` or the
            // loading action removes the runnable.
            fragment.scheduleProgressUpdate();
        } else if (mode == 1) {
            // Jump over the range between start and end.
            SimpleExoPlayer currentPlayer = fragment.player;
            long position = currentPlayer != null ? currentPlayer.getCurrentPosition() : 0L;
            // A position at or past `getDuration()`, for example 10000 of 10000, rewinds to 0 and
            // pauses.
            if (position >= fragment.getDuration()) {
                SimpleExoPlayer seekPlayer = fragment.player;
                if (seekPlayer != null) {
                    seekPlayer.seekTo(0L);
                }
                SimpleExoPlayer pausePlayer = fragment.player;
                if (pausePlayer != null) {
                    pausePlayer.setPlayWhenReady(false);
                }
            } else {
                int start = fragment.getStartTime();
                // A position inside [start, endTime] jumps to `getEndTime`, skipping the
                // removed range.
                if (position <= fragment.getEndTime() && start <= position) {
                    // With start 2000 and end 5000, a position of 3000 seeks to 5000, while 1999
                    // and 5001 play on.
                    SimpleExoPlayer seekPlayer = fragment.player;
                    if (seekPlayer != null) {
                        seekPlayer.seekTo(fragment.getEndTime());
                    }
                }
            }
            VideoControllerView controllerView = fragment.getControllerView();
            if (controllerView != null) {
                SimpleExoPlayer durationPlayer = fragment.player;
                controllerView.setCurrentPosition(durationPlayer != null ? durationPlayer.getCurrentPosition() : 0L);
            }
            float progress = position * 100.0F / fragment.getDuration();
            CropVideoTimeView timeView = fragment.getTimeView();
            if (timeView != null) {
                timeView.setCurrentProgress(progress);
            }
            fragment.scheduleProgressUpdate();
        } else if (mode == 2) {
            SimpleExoPlayer playingPlayer = fragment.player;
            // Once `isPlaying()` turns false, polling stops until `onPlaybackStarted` runs again.
            if (playingPlayer != null && playingPlayer.isPlaying()) {
                VideoControllerView controllerView = fragment.getControllerView();
                if (controllerView != null) {
                    SimpleExoPlayer durationPlayer = fragment.player;
                    controllerView.setCurrentPosition(durationPlayer != null ? durationPlayer.getCurrentPosition() : 0L);
                }
                fragment.scheduleProgressUpdate();
            }
        }
    }

    /**
     * `getTimeView` and `getControllerView` may return null, since every call site checks for it.
     * `getLoadingView` is used without a check and must return a view.
     */
    public abstract CropVideoTimeView getTimeView();

    public abstract ImageView getLoadingView();

    public abstract VideoControllerView getControllerView();

    public abstract int getPlaybackMode();

    public abstract int getEndTime();

    public abstract long getDuration();

    public abstract int getStartTime();

    private void scheduleProgressUpdate() {
        // Each call posts one more runnable; `removeCallbacks` in `onPause` and in the loading action
        // cancels all of them.
        handler.postDelayed(progressRunnable, 50);
    }

    /**
     * Posted by `scheduleProgressUpdate` and removed by identity in `onPause` and the loading
     * action, so the removals depend on this one instance being reused.
     */
    public Runnable progressRunnable = new PostLayoutTask(this, 3);

    /**
     * Showing current progress is switched on before polling starts.
     */
    public void onPlaybackStarted() {
        getLoadingView().setVisibility(ImageView.GONE);
        CropVideoTimeView timeView = getTimeView();
        if (timeView != null) {
            timeView.setShowCurrentProgress(true);
        }
        scheduleProgressUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // `setLoadCancelled` runs even when no load job exists; any job is then cancelled before
        // the player is released.
        CropVideoTimeView timeView = getTimeView();
        if (timeView != null) {
            timeView.setLoadCancelled(true);
            Job job = timeView.getLoadJob();
            if (job != null) {
                job.cancel(null);
            }
        }
        SimpleExoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        // Clearing the field makes later end actions and progress polls skip the player, since
        // they null-check it.
        this.player = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops here even when there is no player.
        getLoadingView().setVisibility(View.VISIBLE);
        handler.removeCallbacks(progressRunnable);
        SimpleExoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
        }
    }
}
