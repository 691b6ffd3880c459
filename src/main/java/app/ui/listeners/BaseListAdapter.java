/*
 * Base adapter that keeps rows in an items list and wraps each binding made by a subclass in a
 * BindingViewHolder; subclasses supply createBinding and bind the rows.
 */
package app.ui.listeners;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter<T, C extends ViewBinding> extends RecyclerView.Adapter {

  public final ArrayList<T> items = new ArrayList<>();
  
  @Override
  public int getItemCount() {
    return items.size();
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
      // viewType is not read, so every row gets the same binding type.
      Intrinsics.checkNotNullParameter(view, "parent");
      C binding = createBinding(view);
      return new BindingViewHolder<>(binding);
  }
  
  public void submitList(ArrayList<T> newItems) {
      Intrinsics.checkNotNullParameter(newItems, "arrayList");
      // Contents are copied, so later changes to the caller's list don't reach the adapter until
      // the next call.
      this.items.clear();
      this.items.addAll(newItems);
      notifyDataSetChanged();
  }
  
  public abstract C createBinding(ViewGroup parent);
}
