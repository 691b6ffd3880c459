/*
 * Holds direct references to views of one screen so callers can reach them without repeated id
 * lookups, and implements ViewBinding, whose getRoot returns the stored ConstraintLayout. The
 * constructor takes sixteen views by position and copies five of them into public final fields, so
 * callers must pass the views in exactly this order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLanguageBinding implements ViewBinding {

  public final FrameLayout layoutAdNative;

  public final LinearLayout layoutDone;

  public final ImageView ivBack;

  public final RecyclerView rvLanguage;

  public final ConstraintLayout rootView;

  public ActivityLanguageBinding(ConstraintLayout rootView,
      TextView textView, TextView textView2, AppCompatButton appCompatButton,
      TextView textView3, ImageView imageView, RatingBar ratingBar,
      ImageView imageView2, ImageView imageView3, FrameLayout frameLayout,
      LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout,
      LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView4,
      Toolbar toolbar) {
    this.rootView = rootView;
    // The second ImageView argument becomes ivBack, not the first.
    this.ivBack = imageView2;
    this.layoutAdNative = frameLayout;
    // Of the two LinearLayout arguments, the first is the one kept as layoutDone.
    this.layoutDone = linearLayout;
    this.rvLanguage = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
