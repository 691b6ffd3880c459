/*
 * Holds the home screen's views as typed fields. Its only logic is the constructor, which keeps
 * fifteen of its twenty-two arguments and gives several of them new names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of the home screen (activity_home), built by HomeActivity.inflateBinding. The icon*
 * images are not kept. proBadge is the native ad card, hidden once the user turns pro;
 * bannerContainer is layout_ad around the banner, bannerLoadingView the text shown until the
 * banner answers.
 */
public final class ActivityHomeBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final CardView proBadge;

  public final ImageView imageStudio;

  public final ImageView ivCompressor;

  public final ImageView ivConverter;

  public final ImageView ivCrop;

  public final ImageView ivReverse;

  public final ImageView ivTrimVideo;

  public final FrameLayout bannerContainer;

  public final FrameLayout layoutNativeAd;

  public final FrameLayout layoutBannerAd;

  public final ShimmerFrameLayout layoutLoadingAd;

  public final TextView bannerLoadingView;

  public final Toolbar toolbar;

  public final LinearLayout viewTools;

  /**
   * Arguments are positional and many share a type: eight ImageViews, three FrameLayouts and two
   * ConstraintLayouts. Two of them swapped in a call still compile but bind the wrong view. Of the
   * two ConstraintLayouts only the first is kept and returned by getRoot; root is dropped.
   */
  public ActivityHomeBinding(ConstraintLayout rootView, CardView cardview,
      ImageView iconAddMusic, ImageView iconCreateVideo, ImageView iconPhotoEditor,
      ImageView iconSetting, ImageView iconStudio, ImageView iconTrimVideo, ImageView imageStudio,
      ImageView ivCompressor, ImageView ivConverter, ImageView ivCrop, ImageView ivReverse,
      ImageView ivTrimVideo, FrameLayout layoutAd, FrameLayout layoutAdNative,
      FrameLayout layoutBannerAd, ShimmerFrameLayout layoutLoadingAd, ConstraintLayout root,
      TextView textAdLoading, Toolbar toolbar1, LinearLayout viewTools) {
    this.rootView = rootView;
    // The cardview argument becomes proBadge, so the field name does not match the layout id it
    // came from.
    this.proBadge = cardview;
    this.imageStudio = imageStudio;
    this.ivCompressor = ivCompressor;
    this.ivConverter = ivConverter;
    this.ivCrop = ivCrop;
    this.ivReverse = ivReverse;
    this.ivTrimVideo = ivTrimVideo;
    // layoutAd is stored as bannerContainer, layoutAdNative as layoutNativeAd, and layoutBannerAd
    // keeps its name. Only argument position tells these three ad frames apart.
    this.bannerContainer = layoutAd;
    this.layoutNativeAd = layoutAdNative;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutLoadingAd = layoutLoadingAd;
    // The textAdLoading argument is kept as bannerLoadingView.
    this.bannerLoadingView = textAdLoading;
    this.toolbar = toolbar1;
    this.viewTools = viewTools;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
