package app.ui.listeners;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        final RecyclerView.b0 holder = this.holder;
        q4.b_2.o(adapter, "this$0");
        q4.b_2.o(holder, "$holder");
        androidx.recyclerview.widget.o_2 itemTouchHelper = adapter.touchHelper;
        String msg;
        if (itemTouchHelper != null) {
            // Start dragging the pressed item, if dragging is enabled for it
            if ((itemTouchHelper.m.d(itemTouchHelper.r, holder) & 0xff0000) == 0) {
                msg = "Start drag has been called but dragging is not enabled";
                Log.e("ItemTouchHelper", msg);
                return true;
            }
            // A holder whose view is not a direct child of itemTouchHelper.r is logged and
            // refused.
            if (holder.a.getParent() != itemTouchHelper.r) {
                msg = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
                Log.e("ItemTouchHelper", msg);
                return true;
            }
            // Any previous VelocityTracker is recycled before a fresh one is obtained, and i and h
            // are reset to 0, so a new drag does not carry state from the last one.
            if (itemTouchHelper.t != null) {
                itemTouchHelper.t.recycle();
            }
            itemTouchHelper.t = VelocityTracker.obtain();
            itemTouchHelper.i = 0.0F;
            itemTouchHelper.h = 0.0F;
            itemTouchHelper.r(holder, 2);
        }
        return true;
    }

    public DragStartLongClickListener(SelectedImageAdapter owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
