/*
 * Inflates the crop screen layout and finds its nine required children in a fixed order, wrapping
 * the toolbar include in its own ToolbarBinding. A missing child stops inflation with an exception
 * that names its id. The constructor only stores the views it is given, so a binding built
 * directly skips every check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalravik.videocompressor.custom_view.CropVideoTimeView;
import com.dalravik.videocompressor.custom_view.CropVideoView;
import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * Binding of the crop screen (fragment_crop_video). cropperView lies over playerViewInTrim;
 * viewBottom holds the banner container layoutBannerAd.
 */
public final class FragmentCropVideoBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView buttonPlayAndPause;

  public final CropVideoView cropperView;

  public final FrameLayout layoutBannerAd;

  public final PlayerView playerViewInTrim;

  public final RecyclerView rvRatios;

  public final VideoControllerView videoControllerView;

  public final CropVideoTimeView videoTimeline;

  public final FrameLayout viewBottom;

  public final ToolbarBinding viewToolbar;

  public FragmentCropVideoBinding(ConstraintLayout rootView, ImageView buttonPlayAndPause,
      CropVideoView cropperView, FrameLayout layoutBannerAd, PlayerView playerViewInTrim,
      RecyclerView rvRatios, VideoControllerView videoControllerView,
      CropVideoTimeView videoTimeline, FrameLayout viewBottom, ToolbarBinding viewToolbar) {
    this.rootView = rootView;
    this.buttonPlayAndPause = buttonPlayAndPause;
    this.cropperView = cropperView;
    this.layoutBannerAd = layoutBannerAd;
    this.playerViewInTrim = playerViewInTrim;
    this.rvRatios = rvRatios;
    this.videoControllerView = videoControllerView;
    this.videoTimeline = videoTimeline;
    this.viewBottom = viewBottom;
    this.viewToolbar = viewToolbar;
  }

  /** Inflates with no parent; the first missing view is named in a NullPointerException. */
  public static FragmentCropVideoBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams here, and
    // nothing is attached.
    View rootView = inflater.inflate(R.layout.fragment_crop_video, null, false);
    int id;
    // Each step records its id before searching. A null result breaks out of the labelled block
    // with id still naming that view, and later views are never looked up.
    missingId: {
      id = R.id.buttonPlayAndPause;
      ImageView buttonPlayAndPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAndPause == null) break missingId;
      id = R.id.cropperView;
      CropVideoView cropperView = ViewBindings.findChildViewById(rootView, id);
      if (cropperView == null) break missingId;
      // The banner frame is found under the XML id layout_banner_ad, while every other id here is
      // camelCase, so a search by field name will not find it in the layout.
      id = R.id.layout_banner_ad;
      FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerAd == null) break missingId;
      id = R.id.playerViewInTrim;
      PlayerView playerViewInTrim = ViewBindings.findChildViewById(rootView, id);
      if (playerViewInTrim == null) break missingId;
      id = R.id.rvRatios;
      RecyclerView rvRatios = ViewBindings.findChildViewById(rootView, id);
      if (rvRatios == null) break missingId;
      id = R.id.videoControllerView;
      VideoControllerView videoControllerView = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerView == null) break missingId;
      id = R.id.videoTimeline;
      CropVideoTimeView videoTimeline = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeline == null) break missingId;
      id = R.id.viewBottom;
      FrameLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) break missingId;
      // The toolbar include is fetched as a plain View and is handed to ToolbarBinding.bind only
      // when the binding is built below.
      id = R.id.viewToolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) break missingId;
      // The cast expects a ConstraintLayout at the root. layoutBannerAd and viewBottom are both
      // FrameLayouts, so swapping them in this call would compile but bind the wrong frame.
      return new FragmentCropVideoBinding((ConstraintLayout) rootView, buttonPlayAndPause,
          cropperView, layoutBannerAd, playerViewInTrim, rvRatios, videoControllerView,
          videoTimeline, viewBottom, ToolbarBinding.bind(viewToolbar));
    }
    // Reached only by a break. The message carries the full resource name of the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
