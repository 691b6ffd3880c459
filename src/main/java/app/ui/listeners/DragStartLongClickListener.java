package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Always returns true, so the long press counts as consumed even when touchHelper is null or no
 * drag starts.
 */
public final class DragStartLongClickListener implements View.OnLongClickListener {
    public final SelectedImageAdapter owner;
    public final BindingViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        final SelectedImageAdapter adapter = this.owner;
        final RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ItemTouchHelper itemTouchHelper = adapter.touchHelper;
        if (itemTouchHelper != null) {
            // Start dragging the pressed item, if dragging is enabled for it
            // (startDrag logs and refuses a holder whose view is not a child of its RecyclerView).
            itemTouchHelper.startDrag(holder);
        }
        return true;
    }

    public DragStartLongClickListener(SelectedImageAdapter owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
