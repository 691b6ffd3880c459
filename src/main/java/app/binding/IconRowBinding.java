/*
 * Holds a LinearLayout root with one ImageView child and one TextView child, each passed in by the
 * caller and exposed as a final field; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {

  public final ImageView iconView;

  public final LinearLayout rootView;

  public final TextView labelView;

  public IconRowBinding(LinearLayout rootView, ImageView imageView,
      TextView textView) {
    this.rootView = rootView;
    this.iconView = imageView;
    this.labelView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
