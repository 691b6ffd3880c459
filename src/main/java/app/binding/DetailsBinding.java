package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailsBinding implements ViewBinding {

  public final TextView dateView;

  public final LinearLayout firstRow;

  public final LinearLayout fourthRow;

  public final LinearLayout fifthRow;

  public final ConstraintLayout rootView;

  public final TextView nameView;

  public final LinearLayout secondRow;

  public final TextView sizeView;

  public final LinearLayout thirdRow;

  /**
   * The toolbar is nested, so reach it through toolbarLayout.toolbar.
   */
  public final ToolbarBinding toolbarLayout;

  /**
   * Rows map out of order. firstRow and secondRow take the first two LinearLayouts, thirdRow takes
   * the fourth, and fourthRow and fifthRow take the last two. The third LinearLayout and the first
   * TextView are dropped.
   */
  public DetailsBinding(ConstraintLayout rootView,
      LinearLayout linearLayout, LinearLayout linearLayout2,
      LinearLayout linearLayout3, LinearLayout linearLayout4,
      ToolbarBinding toolbarBinding, TextView textView, TextView textView2,
      TextView textView3, TextView textView4, LinearLayout linearLayout5,
      LinearLayout linearLayout6) {
    this.rootView = rootView;
    this.firstRow = linearLayout;
    this.secondRow = linearLayout2;
    this.thirdRow = linearLayout4;
    this.toolbarLayout = toolbarBinding;
    this.nameView = textView2;
    this.sizeView = textView3;
    this.dateView = textView4;
    this.fourthRow = linearLayout5;
    this.fifthRow = linearLayout6;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
