/*
 * Holds the onboarding page's image, title and message views with the LinearLayout that contains
 * them; the constructor stores them as given and getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of one onboarding page (fragment_first_preview), built by FirstPreviewFragment. */
public final class FragmentFirstPreviewBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView ivPreview;

  public final TextView textMessage;

  public final TextView textTitle;

  /**
   * textMessage and textTitle are both TextViews, so the compiler cannot catch these two arguments
   * passed in the wrong order.
   */
  public FragmentFirstPreviewBinding(LinearLayout rootView, ImageView ivPreview,
      TextView textMessage, TextView textTitle) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
