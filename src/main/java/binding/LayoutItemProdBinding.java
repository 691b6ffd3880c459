package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a feature row of the paywall (layout_item_prod), built by ProdAdapter: feature icon
 * and name, and the free and premium marks.
 */
public final class LayoutItemProdBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView ivIcon;

  public final ImageView ivNormal;

  public final ImageView ivPremium;

  public final TextView textName;

  public LayoutItemProdBinding(LinearLayout rootView, ImageView ivIcon, ImageView ivNormal,
      ImageView ivPremium, TextView textName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNormal = ivNormal;
    this.ivPremium = ivPremium;
    this.textName = textName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
