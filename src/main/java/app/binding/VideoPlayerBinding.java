/*
 * Holds the views of a video playback screen under a ConstraintLayout root that getRoot returns: a
 * toolbar, a thumbnail, a controls layout, a custom controller and a VideoView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {

  public final ConstraintLayout controlsLayout;

  public final ConstraintLayout rootView;

  public final ImageView thumbnailView;

  public final Toolbar toolbar;

  public final VideoControllerView videoController;

  public final VideoView videoView;

  public VideoPlayerBinding(ConstraintLayout rootView,
      PlayerView playerView, ImageView imageView, ConstraintLayout constraintLayout,
      Toolbar toolbar, VideoControllerView videoControllerView, VideoView videoView) {
    this.rootView = rootView;
    this.thumbnailView = imageView;
    // Arguments bind by position: the ImageView becomes thumbnailView, and the ConstraintLayout
    // after it becomes controlsLayout, which is separate from rootView.
    this.controlsLayout = constraintLayout;
    this.toolbar = toolbar;
    this.videoController = videoControllerView;
    this.videoView = videoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
