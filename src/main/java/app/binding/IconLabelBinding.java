/*
 * Holds a ConstraintLayout root with an icon child and a label child so callers can set them
 * directly; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {

  public final ImageView iconView;

  public final TextView labelView;

  public final ConstraintLayout rootView;

  public IconLabelBinding(ConstraintLayout rootView, ImageView imageView,
      ImageView imageView2, TextView textView) {
    this.rootView = rootView;
    // The first ImageView argument becomes iconView, not the second.
    this.iconView = imageView;
    this.labelView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
