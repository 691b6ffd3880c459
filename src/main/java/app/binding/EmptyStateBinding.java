/*
 * Holds the ConstraintLayout root of a view tree and returns it from getRoot, giving callers the
 * ViewBinding contract for a layout whose children are reached through that root alone.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public EmptyStateBinding(ConstraintLayout rootView,
      ProgressBar progressBar, CardView cardView, TextView textView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
