/*
 * Binds a toolbar subtree that is already inflated: bind finds the one required Toolbar child and
 * pairs it with the root. ResultBinding.inflate uses it for its layout_toolbar view.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

  public final Toolbar toolbar;

  public final ConstraintLayout rootView;

  public ToolbarBinding(ConstraintLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  /**
   * viewRoot must be a ConstraintLayout with a child whose id is toolbar. Without that child, bind
   * throws a NullPointerException naming the id; a root of another class fails at the cast.
   */
  public static ToolbarBinding bind(View viewRoot) {
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewRoot, R.id.toolbar);
    if (toolbar == null) {
      String missingId = viewRoot.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarBinding((ConstraintLayout) viewRoot, toolbar);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
