package adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.menu.SwitchClickListener;
import app.ui.listeners.BaseListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list whose row tap hands the row's item to {@link #onItemClick} (SwitchClickListener, kind 1).
 */
public abstract class ItemListAdapter<T, C extends ViewBinding> extends BaseListAdapter<T, C> {
    public Function1<? super T, Unit> onItemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new SwitchClickListener(this, holder, 1));
    }
}
