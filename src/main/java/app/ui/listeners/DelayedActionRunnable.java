/*
 * Runs one of four deferred actions chosen by mode. They are: finish a successful purchase on
 * ProdActivity, hide a studio page's progress bar, wait and then start playback on
 * PlayVideoActivity, or release a spherical view's video surface. Only modes 0 and 2 null-check
 * their target. Mode 2 blocks the calling thread and then hands playback to the UI thread.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.binding.FragmentStudioBinding;
import share.PlayVideoRunnable;
import app.ui.studio.StudioVideoFragment;
import kotlin.jvm.internal.Intrinsics;

import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * The mode decides how target is cast: 0 ProdActivity, 1 StudioVideoFragment, 2 PlayVideoActivity,
 * and anything else exoplayer.SphericalGLSurfaceView.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final ProdActivity activity = (ProdActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Toast purchase success
                Toast.makeText(activity, activity.getString(R.string.msg_purchase_successfull), Toast.LENGTH_SHORT).show();

                // The broadcast with action key_update_pro is sent before recordFirstOpen; any
                // receiver registered for that action gets it.
                Intent intent = new Intent("key_update_pro");
                activity.sendBroadcast(intent);
                activity.recordFirstOpen();
                return;
            }
            case 1: {
                StudioVideoFragment fragment = (StudioVideoFragment) target;
                // The fragment's binding must be a FragmentStudioBinding, or this cast throws.
                final FragmentStudioBinding pageBinding = (FragmentStudioBinding) fragment.getBinding();
                pageBinding.progressbar.setVisibility(View.GONE);
                return;
            }
            case 2: {
                final PlayVideoActivity activity = (PlayVideoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The 500 ms wait blocks whichever thread calls run, so the activity is
                    // checked after it. A screen destroyed or finishing during the wait gets no
                    // PlayVideoRunnable.
                    Thread.sleep(500);
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.runOnUiThread(new PlayVideoRunnable(activity, 0));
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the sleep is rethrown unchanged as InterruptedException
                    // through sneakyThrow, neither swallowed nor wrapped.
                    throw sneakyThrow(e);
                }
                return;
            }
            default: {
                final exoplayer.SphericalGLSurfaceView view = (exoplayer.SphericalGLSurfaceView) target;
                // Nothing is released unless surface is set. Both fields are then nulled, so a second
                // run does nothing.
                if (view.surface != null) {
                    // The surface is cleared from the player before it is released. videoComponent
                    // must be a SimpleExoPlayer for the cast.
                    if (view.videoComponent != null) {
                        ((SimpleExoPlayer) view.videoComponent).clearVideoSurface(view.surface);
                    }
                    if (view.surfaceTexture != null) {
                        view.surfaceTexture.release();
                    }
                    if (view.surface != null) {
                        view.surface.release();
                    }
                    view.surfaceTexture = null;
                    view.surface = null;
                }
                return;
            }
        }
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable leaves as is and the
        // compiler accepts it from run(), which declares no checked exceptions. The
        // RuntimeException return type only lets callers write throw; the method never returns.
        throw (T) thrown;
    }
}
