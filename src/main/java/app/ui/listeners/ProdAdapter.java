/*
 * Fills RecyclerView rows that compare one feature in the normal and premium tiers, using items
 * held by BaseListAdapter. createBinding inflates each row and checks that all four child views
 * exist before wrapping them in a LayoutItemProdBinding. onBindViewHolder then sets the icon, the
 * name and the two tier marks from the item at the row's adapter position.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import binding.LayoutItemProdBinding;
import kotlin.jvm.internal.Intrinsics;

import com.videoeditor.reducesizevideo.videocompressor.R;

public final class ProdAdapter extends BaseListAdapter<ProdItem, LayoutItemProdBinding> {
    public final Context context;

    public ProdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BindingViewHolder viewHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // Every field is read from the item at holder.getAdapterPosition(); the position argument is never used.
        if (this.items.get(viewHolder.getAdapterPosition()).availableInNormal) {
            ((LayoutItemProdBinding) viewHolder.binding).ivNormal.setImageResource(R.drawable.check__1_);
        } else {
            ((LayoutItemProdBinding) viewHolder.binding).ivNormal.setImageResource(R.drawable.minus_sign);
        }

        ((LayoutItemProdBinding) viewHolder.binding).ivPremium.setImageResource(R.drawable.check__1_);
        ((LayoutItemProdBinding) viewHolder.binding).ivIcon.setImageResource(this.items.get(viewHolder.getAdapterPosition()).icon);
        ((LayoutItemProdBinding) viewHolder.binding).textName.setText(this.items.get(viewHolder.getAdapterPosition()).name);
    }


    @Override
    public LayoutItemProdBinding createBinding(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView without being added to it; RecyclerView attaches it later.
        final View rowView = LayoutInflater.from(context).inflate(R.layout.layout_item_prod, view, false);
        // id of the view being looked up, reported if it is missing
        int missingViewId = R.id.iv_icon;
        // Lookups run iv_icon, iv_normal, iv_premium, text_name, and missingViewId moves forward
        // before each, so the exception names the first view not found. On success the root must
        // be a LinearLayout for the cast.
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rowView, R.id.iv_icon);
        if (iconView != null) {
            missingViewId = R.id.iv_normal;
            ImageView normalView = (ImageView) ViewBindings.findChildViewById(rowView, R.id.iv_normal);
            if (normalView != null) {
                missingViewId = R.id.iv_premium;
                ImageView premiumView = (ImageView) ViewBindings.findChildViewById(rowView, R.id.iv_premium);
                if (premiumView != null) {
                    missingViewId = R.id.text_name;
                    TextView nameView = (TextView) ViewBindings.findChildViewById(rowView, R.id.text_name);
                    if (nameView != null) {
                        return new LayoutItemProdBinding((LinearLayout) rowView, iconView, normalView, premiumView, nameView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String missingId = rowView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
