/*
 * Stores the trim screen's views as typed fields, with nineteen constructor arguments going into
 * eighteen fields and no lookup or check of its own. Trim and split each have a button, a label
 * and a selection view, and the toolbar arrives already wrapped in a ToolbarBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videocompressor.custom_view.CropVideoTimeView;
import com.dalravik.videocompressor.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of the trim screen (fragment_trim_video), built by TrimVideoFragment.createBinding. The
 * root is passed twice; the second copy is not kept. The toolbar is nested: viewToolbar.toolbar.
 */
public final class FragmentTrimVideoBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final View bgView;

  public final ConstraintLayout btnSplit;

  public final ConstraintLayout btnTrim;

  public final CropVideoTimeView cropTimeView;

  public final AppCompatImageView icPlay;

  public final FrameLayout layoutBannerAd;

  public final PlayerView playerViewInTrim;

  public final TextView textAdLoading;

  public final TextView textGuide;

  public final TextView tvSplit;

  public final TextView tvTrim;

  public final VideoControllerView videoControllerView;

  public final LinearLayout viewBottom;

  public final View viewSelectSplit;

  public final View viewSelectTrim;

  public final ToolbarBinding viewToolbar;

  public final LinearLayout viewTrimCut;

  /**
   * Arguments are positional and share types: four ConstraintLayouts, four TextViews and three
   * plain Views. A slip such as passing btnSplit where btnTrim belongs still compiles and binds
   * the wrong view.
   */
  public FragmentTrimVideoBinding(ConstraintLayout rootView, View bgView,
      ConstraintLayout btnSplit, ConstraintLayout btnTrim, CropVideoTimeView cropTimeView,
      AppCompatImageView icPlay, FrameLayout layoutBannerAd, ConstraintLayout rootLayout,
      PlayerView playerViewInTrim, TextView textAdLoading, TextView textGuide, TextView tvSplit,
      TextView tvTrim, VideoControllerView videoControllerView, LinearLayout viewBottom,
      View viewSelectSplit, View viewSelectTrim, ToolbarBinding viewToolbar,
      LinearLayout viewTrimCut) {
    this.rootView = rootView;
    // bgView, viewSelectSplit and viewSelectTrim are typed as plain View, so any view in the
    // layout fits them and code using them gets only View methods without a cast.
    this.bgView = bgView;
    this.btnSplit = btnSplit;
    this.btnTrim = btnTrim;
    this.cropTimeView = cropTimeView;
    this.icPlay = icPlay;
    this.layoutBannerAd = layoutBannerAd;
    this.playerViewInTrim = playerViewInTrim;
    this.textAdLoading = textAdLoading;
    this.textGuide = textGuide;
    this.tvSplit = tvSplit;
    this.tvTrim = tvTrim;
    this.videoControllerView = videoControllerView;
    this.viewBottom = viewBottom;
    this.viewSelectSplit = viewSelectSplit;
    this.viewSelectTrim = viewSelectTrim;
    this.viewToolbar = viewToolbar;
    this.viewTrimCut = viewTrimCut;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
