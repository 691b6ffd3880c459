package app.ui.studio;

import android.view.View;

import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;

import app.binding.FragmentStudioBinding;
import databinding.ActivityShareVideoBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.base.BaseAdFragment;

/**
 * Runnable whose job is chosen by kind. target must be a StudioVideoFragment for kind 0 and a
 * PlayVideoActivity otherwise, or the cast fails.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 shows the fragment's progress view; any other kind sizes the timeline to the player view
        switch (kind) {
            case 0: {
                    BaseAdFragment fragment = (StudioVideoFragment) target;
                    ((FragmentStudioBinding) fragment.getBinding()).progressbar.setVisibility(View.VISIBLE);
                    break;
                }
            default: {
                    PlayVideoActivity playVideoActivity = (PlayVideoActivity) target;
                    Intrinsics.checkNotNullParameter(playVideoActivity, "this$0");
                    ActivityShareVideoBinding playVideoBinding = playVideoActivity.binding;
                    if (playVideoBinding != null) {
                        // Reads playerView's width when run, so it gives 0 if it runs before
                        // layout has measured the view.
                        playVideoBinding.videoControllerView.setRemoveWidth(playVideoBinding.exoPlayerView.getWidth());
                    } else {
                        // A binding that is not yet set throws the same error as Kotlin's lateinit
                        // access.
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    break;
                }
        }
    }
}
