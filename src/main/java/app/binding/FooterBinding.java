/*
 * Holds a ConstraintLayout root and one TextView child for direct access; getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {

  public final TextView messageView;

  public final ConstraintLayout rootView;

  public FooterBinding(ConstraintLayout rootView,
      LinearLayout linearLayout, TextView textView) {
    this.rootView = rootView;
    // The third argument, the TextView, is the one exposed as messageView.
    this.messageView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
