/*
 * Holds the views of one list row under a ConstraintLayout root and exposes them as final fields:
 * an image, a progress bar, a nested RecyclerView, four text views and a divider. getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

  public final TextView durationView;

  public final ImageView imageView;

  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView sizeView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final View dividerView;

  public ListItemBinding(ConstraintLayout rootView,
      LinearLayout linearLayout, ImageView imageView, ImageView imageView2,
      ProgressBar progressBar, RecyclerView recyclerView, TextView textView,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      View view, CardView cardView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    // Of the five TextView arguments, the first, third, fourth and fifth become titleView,
    // subtitleView, durationView and sizeView in that order. Mixing up the positions silently
    // swaps which text appears where.
    this.titleView = textView;
    this.subtitleView = textView3;
    this.durationView = textView4;
    this.sizeView = textView5;
    this.dividerView = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
