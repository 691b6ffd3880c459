/*
 * ItemTouchHelper callback that reports drags to an item-move listener and gives swipes no effect.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DragReorderCallback extends ItemTouchHelper.Callback
{
  public SelectedImageAdapter.ItemMoveListener listener;


  public DragReorderCallback(SelectedImageAdapter.ItemMoveListener listener) {
      this.listener = listener;
  }
  
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // Adapter positions go straight to the listener, so dragging row 2 over row 3 calls
      // onItemMoved(2, 3). Returning true tells ItemTouchHelper the move happened, so it keeps
      // calling onMove as the row passes more rows.
      this.listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
      return true;
  }
  
  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // The same fixed flags are returned for every row.
      return 3342336;
  }
  
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
  }
}
