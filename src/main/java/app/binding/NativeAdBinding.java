package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.videocompressor.ui.base_photo.view.CustomViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import viewbinding.ActivityBinding;

public final class NativeAdBinding implements ActivityBinding {

  public final FrameLayout adContainer;

  public final TextView titleView;

  public final CustomViewPager viewPager;

  public final ConstraintLayout rootView;

  /**
   * Only the root, the FrameLayout, the last TextView and the view pager are kept. The first three
   * TextViews, the button, media view, rating bar, shimmer and both LinearLayouts are dropped.
   */
  public NativeAdBinding(ConstraintLayout rootView, TextView textView,
      TextView textView2, AppCompatButton appCompatButton, TextView textView3,
      MediaView mediaView, RatingBar ratingBar, FrameLayout frameLayout,
      ShimmerFrameLayout shimmerFrameLayout, LinearLayout linearLayout,
      LinearLayout linearLayout2, TextView titleView, CustomViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = frameLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
