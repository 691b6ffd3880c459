/*
 * Gathers the views of one compressed-video row so a caller can fill them without looking them up
 * by id; getRoot returns the row's LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a compressed-video result row (item_video_compressed), built by CompressToolAdapter:
 * thumbnail, name, status, original and compressed size, and the Play / Open with / Share /
 * Detail buttons.
 */
public final class ItemVideoCompressedBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView ivPlay;

  public final ImageView ivThumb;

  public final TextView tvCompressed;

  public final TextView tvOriginal;

  public final TextView tvPath;

  public final TextView tvStatus;

  /**
   * The four action buttons are typed as LinearLayout, so a listener or visibility change set here
   * applies to the whole container.
   */
  public final LinearLayout viewDetail;

  public final LinearLayout viewOpen;

  public final LinearLayout viewPlay;

  public final LinearLayout viewShare;

  /**
   * Arguments follow the field order; four TextViews and four LinearLayouts share types, so a
   * swapped pair still compiles and wires the wrong view.
   */
  public ItemVideoCompressedBinding(LinearLayout rootView, ImageView ivPlay, ImageView ivThumb,
      TextView tvCompressed, TextView tvOriginal, TextView tvPath, TextView tvStatus,
      LinearLayout viewDetail, LinearLayout viewOpen, LinearLayout viewPlay,
      LinearLayout viewShare) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.tvCompressed = tvCompressed;
    this.tvOriginal = tvOriginal;
    this.tvPath = tvPath;
    this.tvStatus = tvStatus;
    this.viewDetail = viewDetail;
    this.viewOpen = viewOpen;
    this.viewPlay = viewPlay;
    this.viewShare = viewShare;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
