/*
 * Holds the views of a screen that shows a list, a rendering progress bar, status texts, a
 * toolbar, an empty-state layout and an embedded card ad, which comes as a nested CardAdBinding.
 * Callers pass every view in constructor order and read them back through final fields; getRoot
 * returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalravik.videocompressor.custom_view.RenderingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {

  /**
   * Nested binding for the embedded card; its own views are reached through it, for example
   * adBinding.loadingAdView.
   */
  public final CardAdBinding adBinding;

  public final FrameLayout adContainer;

  public final LinearLayout footer;

  public final TextView footerText;

  public final RelativeLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootView;

  public final RenderingProgressBar renderingProgress;

  public final TextView statusText;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public ScreenBinding(ConstraintLayout rootView,
      LottieAnimationView lottieAnimationView, CardAdBinding cardAdBinding,
      FrameLayout frameLayout, RenderingProgressBar renderingProgressBar,
      RecyclerView recyclerView, TextView textView, TextView textView2,
      TextView textView3, Toolbar toolbar, TextView textView4,
      TextView textView5, LinearLayout linearLayout, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.adBinding = cardAdBinding;
    this.adContainer = frameLayout;
    this.renderingProgress = renderingProgressBar;
    this.recyclerView = recyclerView;
    // Of the five TextView arguments, the second, fourth and fifth become statusText, subtitleText
    // and footerText. The RelativeLayout argument, last in order, becomes emptyLayout.
    this.statusText = textView2;
    this.toolbar = toolbar;
    this.subtitleText = textView4;
    this.footerText = textView5;
    this.footer = linearLayout;
    this.emptyLayout = relativeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
