/*
 * Feeds the carousel rows from the base list adapter's items and wraps a huge position count back
 * onto the real list. createBinding inflates item_feature and checks both child views;
 * onBindViewHolder then fills in the icon and title of the item at the wrapped index.
 */
package premium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.ArrayList;

import app.binding.IconRowBinding;
import app.ui.listeners.BaseListAdapter;
import app.ui.listeners.BindingViewHolder;

/**
 * The premium screen's feature carousel: icon and title of each FeatureItem. The list repeats
 * without end, so the screen's auto-scroll never reaches its last row.
 */
public final class FeatureAdapter extends BaseListAdapter<FeatureItem, IconRowBinding> {
    public final Context context;

    public FeatureAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<FeatureItem> data) {
        submitList(data);
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 rows, which also keeps the modulo in onBindViewHolder from
        // dividing by zero.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 5 items, position 12 maps to 12 % 5 = 2, the third item, so the rows cycle.
        FeatureItem item = items.get(position % items.size());
        IconRowBinding binding = (IconRowBinding) ((BindingViewHolder) holder).binding;
        binding.iconView.setImageResource(item.getIcon());
        binding.labelView.setText(item.getTitle());
    }

    @Override
    public IconRowBinding createBinding(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feature, parent, false);
        // id is reassigned before the second lookup, so the exception names whichever view was
        // missing first.
        int id = R.id.iv_feature;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.text_feature;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The cast assumes the row's root is a LinearLayout.
                return new IconRowBinding((LinearLayout) view, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
