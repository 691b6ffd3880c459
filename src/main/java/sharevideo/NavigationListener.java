package sharevideo;

import android.view.View;

import com.dalravik.videocompressor.ui.share_video.PlayVideoActivity;

/**
 * The player toolbar's back arrow: a back press, so the screen closes with its reveal.
 */
public final class NavigationListener implements View.OnClickListener {
    public final PlayVideoActivity activity;
    public final int mode;

    public NavigationListener(PlayVideoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
