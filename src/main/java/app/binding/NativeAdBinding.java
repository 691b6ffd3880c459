/*
 * Inflates a layout that combines a paged view with native ad views and binds the views callers
 * need. inflate looks up twelve required children in a fixed order inside a labeled block and
 * leaves the block at the first absent one. On success the holder keeps the root, the ad frame,
 * the text_next view and the pager as fields; otherwise a NullPointerException carries the missing
 * child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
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

import androidx.viewbinding.ViewBinding;
import com.videoeditor.reducesizevideo.videocompressor.R;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {

  /**
   * Set from the layout_ad_native frame.
   */
  public final FrameLayout adContainer;

  /**
   * Set from the text_next view, not from ad_headline.
   */
  public final TextView titleView;

  public final CustomViewPager viewPager;

  public final ConstraintLayout rootView;

  /**
   * Arguments follow the lookup order in inflate. The eighth, twelfth and thirteenth become
   * adContainer, titleView and viewPager.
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

  /**
   * Inflates the onboarding screen (native_ad) with no parent; the first missing view is named in
   * a NullPointerException.
   */
  public static NativeAdBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.native_ad, null, false);
    // id holds the id of the lookup in progress, so after a break it names the missing view; it
    // must be set before each findChildViewById.
    int id;
    // Each break skips the return and goes straight to the exception. For example, a layout
    // lacking ad_stars stops after six lookups and reports ad_stars without checking the rest.
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById is generic, so the result is cast to the declared type at assignment. A
      // view of another class under this id throws ClassCastException instead of counting as
      // missing.
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) break missingId;
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) break missingId;
      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) break missingId;
      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) break missingId;
      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) break missingId;
      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) break missingId;
      id = R.id.layout_ad_native;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) break missingId;
      id = R.id.layoutLoadingAd;
      ShimmerFrameLayout layoutLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingAd == null) break missingId;
      id = R.id.layout_next;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) break missingId;
      id = R.id.layout_top_ad;
      LinearLayout layoutTopAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopAd == null) break missingId;
      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) break missingId;
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // Reached only when all twelve lookups succeed; the root must be a ConstraintLayout or this
      // cast fails.
      return new NativeAdBinding((ConstraintLayout) rootView, adAdvertiser, adBody,
          adCallToAction, adHeadline, adMedia, adStars, layoutAdNative, layoutLoadingAd,
          layoutNext, layoutTopAd, textNext, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
