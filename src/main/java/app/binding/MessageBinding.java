/*
 * Holds a ConstraintLayout root and a single TextView child, both supplied by the caller; getRoot
 * returns the root so the pair meets the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageBinding implements ViewBinding {

  public final TextView messageView;

  public final ConstraintLayout rootView;

  public MessageBinding(ConstraintLayout rootView, TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
