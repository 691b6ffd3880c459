/*
 * ViewHolder that keeps a view binding and uses its root view as the row's itemView.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public class BindingViewHolder<C extends ViewBinding> extends RecyclerView.ViewHolder
{
  public C binding;
  
  public BindingViewHolder(C binding)
  {
    super(binding.getRoot());
    this.binding = binding;
  }
}
