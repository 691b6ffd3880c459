/*
 * Shows a list of title strings as plain TextViews in a RecyclerView and styles one as selected.
 * setItems replaces the whole list. selectedPosition and selectionMode are public fields that the
 * caller changes, and refreshTab then redraws a single row.
 */
package app.compress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The My Studio tab strip: one title per pager page, the page shown in bold. A tap hands the
 * position to onTabClick, except in selection mode.
 */
public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Function1 onTabClick;
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Changing this redraws nothing by itself; both the old and the new row need refreshTab or
     * setItems before their style changes.
     */
    public int selectedPosition;
    public boolean selectionMode;

    public TabAdapter(Context context, Function1 onTabClick) {
        this.context = context;
        this.onTabClick = onTabClick;
    }

    public void setItems(List<String> titles) {
        items.clear();
        items.addAll(titles);
        notifyDataSetChanged();
    }

    public void refreshTab(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        // This is 12 dp in pixels; for example, density 2.0 gives 24 px on each side.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView title = (TextView) holder.itemView;
        title.setText(items.get(position));
        boolean selected = position == selectedPosition;
        title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        title.setTextColor(selected ? Color.BLACK : Color.GRAY);
        title.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind, so the right tab is
            // reported after rows move; NO_POSITION means the row is no longer in the adapter.
            int tab = holder.getAdapterPosition();
            if (!selectionMode && tab != RecyclerView.NO_POSITION) {
                onTabClick.invoke(tab);
            }
        });
    }
}
