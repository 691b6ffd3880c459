/*
 * Inflates the compress and convert settings layout and finds its fourteen required children one
 * by one, in alphabetical order of field name. It returns a binding only when all of them are
 * present. The constructor just stores the views, and getRoot hands back the layout root. Every
 * field of a binding returned by inflate is non-null, so code using it need not null-check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * Binding of the compress/convert settings screen (fragment_video_converter): the pager of the
 * chosen videos with previous/next arrows and a count, the format, resolution and codec rows,
 * the compress button and the banner.
 */
public final class FragmentVideoConverterBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final FrameLayout layoutBannerAd;

  public final LinearLayout layoutCodec;

  public final LinearLayout layoutEncodeInfo;

  public final LinearLayout layoutSelectResolution;

  public final TextView textAdLoading;

  public final TextView textCodec;

  public final TextView textCount;

  public final TextView textDetailResolution;

  public final TextView textFormat;

  public final Toolbar toolbar;

  public final TextView tvCompress;

  public final ImageView viewNextThumb;

  public final ViewPager viewPager;

  public final ImageView viewPreviousThumb;

  /**
   * No checking happens here, so a binding built directly, not through inflate, may hold nulls.
   * Its fifteen arguments must follow this order, and many share a type.
   */
  public FragmentVideoConverterBinding(ConstraintLayout rootView, FrameLayout layoutBannerAd,
      LinearLayout layoutCodec, LinearLayout layoutEncodeInfo,
      LinearLayout layoutSelectResolution, TextView textAdLoading, TextView textCodec,
      TextView textCount, TextView textDetailResolution, TextView textFormat, Toolbar toolbar,
      TextView tvCompress, ImageView viewNextThumb, ViewPager viewPager,
      ImageView viewPreviousThumb) {
    this.rootView = rootView;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutCodec = layoutCodec;
    this.layoutEncodeInfo = layoutEncodeInfo;
    this.layoutSelectResolution = layoutSelectResolution;
    this.textAdLoading = textAdLoading;
    this.textCodec = textCodec;
    this.textCount = textCount;
    this.textDetailResolution = textDetailResolution;
    this.textFormat = textFormat;
    this.toolbar = toolbar;
    this.tvCompress = tvCompress;
    this.viewNextThumb = viewNextThumb;
    this.viewPager = viewPager;
    this.viewPreviousThumb = viewPreviousThumb;
  }

  /** Inflates with no parent; the first missing view is named in a NullPointerException. */
  public static FragmentVideoConverterBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached; whoever adds the view supplies its params.
    View rootView = inflater.inflate(R.layout.fragment_video_converter, null, false);
    int id;
    // id is set before each lookup. A missing view breaks out of the block with id still naming
    // it, so only the first missing view is reported.
    missingId: {
      // The banner frame and the loading text use snake_case XML ids (layout_banner_ad,
      // text_ad_loading) while their fields are camelCase, so renaming one side means checking the
      // other.
      id = R.id.layout_banner_ad;
      FrameLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerAd == null) break missingId;
      id = R.id.layoutCodec;
      LinearLayout layoutCodec = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodec == null) break missingId;
      id = R.id.layoutEncodeInfo;
      LinearLayout layoutEncodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEncodeInfo == null) break missingId;
      id = R.id.layoutSelectResolution;
      LinearLayout layoutSelectResolution = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectResolution == null) break missingId;
      id = R.id.text_ad_loading;
      TextView textAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (textAdLoading == null) break missingId;
      id = R.id.textCodec;
      TextView textCodec = ViewBindings.findChildViewById(rootView, id);
      if (textCodec == null) break missingId;
      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) break missingId;
      id = R.id.textDetailResolution;
      TextView textDetailResolution = ViewBindings.findChildViewById(rootView, id);
      if (textDetailResolution == null) break missingId;
      id = R.id.textFormat;
      TextView textFormat = ViewBindings.findChildViewById(rootView, id);
      if (textFormat == null) break missingId;
      // This toolbar is a direct Toolbar child found by id, not an include, so no nested binding
      // is built as on the crop and trim screens.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.tvCompress;
      TextView tvCompress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompress == null) break missingId;
      id = R.id.viewNextThumb;
      ImageView viewNextThumb = ViewBindings.findChildViewById(rootView, id);
      if (viewNextThumb == null) break missingId;
      // findChildViewById's generic result is cast on assignment. A different widget under this id
      // throws ClassCastException instead of the missing-view exception.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      id = R.id.viewPreviousThumb;
      ImageView viewPreviousThumb = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousThumb == null) break missingId;
      // The cast expects a ConstraintLayout at the root; the fourteen found views are passed in
      // the constructor's parameter order.
      return new FragmentVideoConverterBinding((ConstraintLayout) rootView, layoutBannerAd,
          layoutCodec, layoutEncodeInfo, layoutSelectResolution, textAdLoading, textCodec,
          textCount, textDetailResolution, textFormat, toolbar, tvCompress, viewNextThumb,
          viewPager, viewPreviousThumb);
    }
    // Reached only through a break. The message gives the full resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
