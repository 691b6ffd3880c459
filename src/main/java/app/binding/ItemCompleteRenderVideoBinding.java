/*
 * Keeps direct references to the views of one finished-export row so code can fill and wire them
 * without id lookups. The constructor stores each view as given and checks none for null, and
 * getRoot hands back the LinearLayout passed as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a finished-export row (item_complete_render_video), built by CompletedVideoAdapter:
 * thumbnail, name, status, duration and size, and the Play / Open with / Share / Detail buttons.
 */
public final class ItemCompleteRenderVideoBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView ivPlay;

  public final ImageView ivThumb;

  public final TextView tvDuration;

  public final TextView tvPath;

  public final TextView tvStatus;

  public final LinearLayout viewDetail;

  public final LinearLayout viewOpen;

  public final LinearLayout viewPlay;

  public final LinearLayout viewShare;

  /**
   * Every field is final and set only here, so a binding stays tied to the one set of views it was
   * built with.
   */
  public ItemCompleteRenderVideoBinding(LinearLayout rootView, ImageView ivPlay,
      ImageView ivThumb, TextView tvDuration, TextView tvPath, TextView tvStatus,
      LinearLayout viewDetail, LinearLayout viewOpen, LinearLayout viewPlay,
      LinearLayout viewShare) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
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
