/*
 * Wraps a ConstraintLayout root and two of its children so callers can reach them through fields;
 * getRoot returns the root passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AdContainerBinding implements ViewBinding {

  public final RelativeLayout adContainer;

  public final AppCompatImageView iconView;

  public final ConstraintLayout rootView;

  public AdContainerBinding(ConstraintLayout rootView,
      ImageView imageView, RelativeLayout relativeLayout,
      AppCompatImageView appCompatImageView) {
    this.rootView = rootView;
    // Only the RelativeLayout and AppCompatImageView arguments are stored, as adContainer and
    // iconView.
    this.adContainer = relativeLayout;
    this.iconView = appCompatImageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
