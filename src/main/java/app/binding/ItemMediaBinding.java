/*
 * Inflates the item_media row, finds its five child views by id and keeps them with the root, so a
 * row can be filled without further lookups. If any view is absent it fails at once. inflate is
 * the entry point, and the constructor only stores references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * Binding of a My Studio video row (item_media): thumbnail, name, duration and size text, the
 * selection mark shown in selection mode and the more button.
 */
public final class ItemMediaBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView imageThumb;

  public final ImageView ivMore;

  public final ImageView ivSelected;

  public final TextView textInfo;

  public final TextView textName;

  public ItemMediaBinding(ConstraintLayout rootView, ImageView imageThumb, ImageView ivMore,
      ImageView ivSelected, TextView textInfo, TextView textName) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.ivMore = ivMore;
    this.ivSelected = ivSelected;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  /** The first missing view is named in a NullPointerException. */
  public static ItemMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the row itself and
    // not the parent; attaching, when asked, is done by hand just after. With attachToParent true,
    // a null parent throws.
    View rootView = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found;
    // for example, a missing ivMore leaves id at R.id.ivMore.
    missingId: {
      id = R.id.imageThumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) break missingId;
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) break missingId;
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) break missingId;
      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) break missingId;
      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) break missingId;
      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemMediaBinding((ConstraintLayout) rootView, imageThumb, ivMore, ivSelected,
          textInfo, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
