/*
 * Holds a RelativeLayout root that wraps a native ad view, and exposes three of the children
 * passed to its constructor: two text views and a media frame. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;

public final class NativeAdViewBinding implements ViewBinding {

  public final TextView bodyView;

  public final TextView headlineView;

  public final FrameLayout mediaContainer;

  public final RelativeLayout rootView;

  public NativeAdViewBinding(RelativeLayout rootView,
      TextView textView, TextView textView2, AppCompatButton appCompatButton,
      TextView textView3, ImageView imageView, MediaView mediaView,
      RatingBar ratingBar, NativeAdView nativeAdView, TextView textView4, TextView textView5,
      ImageView imageView2, FrameLayout frameLayout, TextView textView6,
      LinearLayout linearLayout) {
    this.rootView = rootView;
    // Positions matter here. The fourth and fifth TextView arguments become headlineView and
    // bodyView, and the only FrameLayout argument becomes mediaContainer.
    this.headlineView = textView4;
    this.bodyView = textView5;
    this.mediaContainer = frameLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
