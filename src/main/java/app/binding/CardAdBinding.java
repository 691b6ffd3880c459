/*
 * Binds a view tree that is already inflated. bind looks up three required children by id in a
 * fixed order and packs them, with the root cast to ConstraintLayout, into an immutable holder. If
 * a lookup fails, bind throws a NullPointerException carrying that child's resource name.
 * ScreenBinding holds one of these as a nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CardAdBinding implements ViewBinding {

  public final CardView cardView;

  public final FrameLayout adContainer;

  public final ShimmerFrameLayout loadingAdView;

  public final ConstraintLayout rootView;

  public CardAdBinding(ConstraintLayout rootView,
      CardView cardView,
      FrameLayout adContainer,
      ShimmerFrameLayout loadingAdView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.adContainer = adContainer;
    this.loadingAdView = loadingAdView;
  }

  /**
   * viewRoot must be a ConstraintLayout, or the cast on success throws ClassCastException. Each
   * nested if moves viewId forward only after the previous view was found, so after a failure
   * viewId names the view that was missing. For example, a tree that has cardview but no
   * layout_ad_native reports layout_ad_native.
   */
  public static CardAdBinding bind(View viewRoot) {
    // viewId holds the id of the view looked up last, reported if it is missing
    int viewId;
    viewId = R.id.cardview;
    CardView cardView = (CardView) ViewBindings.findChildViewById(viewRoot, R.id.cardview);
    if (cardView != null) {
      viewId = R.id.layout_ad_native;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(viewRoot, R.id.layout_ad_native);
      if (adContainer != null) {
        viewId = R.id.layoutLoadingAd;
        ShimmerFrameLayout loadingAdView = (ShimmerFrameLayout) ViewBindings.findChildViewById(viewRoot, R.id.layoutLoadingAd);
        if (loadingAdView != null) {
          return new CardAdBinding((ConstraintLayout) viewRoot, cardView, adContainer, loadingAdView);
        }
      }
    }
    String missingId = viewRoot.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
