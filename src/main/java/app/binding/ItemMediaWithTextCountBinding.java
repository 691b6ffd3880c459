package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a video cell of the media picker grid (item_media_with_text_count), built by
 * VideoFileAdapter. The root is passed twice; the second copy is not kept.
 */
public final class ItemMediaWithTextCountBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView ivSelected;

  public final ImageView ivThumb;

  public final AppCompatTextView tvDuration;

  public final AppCompatTextView tvFormat;

  public ItemMediaWithTextCountBinding(ConstraintLayout rootView, ConstraintLayout layoutRoot,
      ImageView ivSelected, ImageView ivThumb, AppCompatTextView tvDuration,
      AppCompatTextView tvFormat) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
    this.tvFormat = tvFormat;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
