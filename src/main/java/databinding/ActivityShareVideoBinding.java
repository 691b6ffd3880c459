package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of the player screen (activity_share_video), built by PlayVideoActivity.onCreate.
 * rootView is the inner layout with id rootView that the circular reveal shows; getRoot returns
 * the inflated root.
 */
public final class ActivityShareVideoBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final PlayerView exoPlayerView;

  public final ImageView imageControlPlay;

  public final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final VideoControllerView videoControllerView;

  public ActivityShareVideoBinding(ConstraintLayout root, PlayerView exoPlayerView,
      ImageView imageControlPlay, ConstraintLayout rootView, Toolbar toolbar,
      VideoControllerView videoControllerView) {
    this.root = root;
    this.exoPlayerView = exoPlayerView;
    this.imageControlPlay = imageControlPlay;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoControllerView = videoControllerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
