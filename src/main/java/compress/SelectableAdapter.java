package compress;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.listeners.AdapterClickListener;
import app.ui.listeners.BaseListAdapter;

/**
 * A single-choice list: a row tap moves the selection to that row, redraws the old and the new one
 * and goes to onItemClick, unless the list is locked. Subclasses bind their rows and call super
 * so the tap is handled.
 */
public abstract class SelectableAdapter<T, B extends ViewBinding> extends BaseListAdapter<T, B> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public boolean locked;
    public int selectedPosition;
    public OnItemClickListener onItemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new AdapterClickListener(this, holder, 1));
    }
}
