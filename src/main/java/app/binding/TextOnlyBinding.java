/*
 * Holds a LinearLayout root with one TextView child, both supplied by the caller and exposed as
 * final fields; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView messageView;

  public TextOnlyBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.messageView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
