package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import app.binding.ItemMediaBinding;
import app.model.VideoFolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import model.VideoListItem;

/**
 * One click listener for two kinds of row. type picks the branch and fixes how owner and item are
 * cast.
 */
public final class ItemClickListener
implements View.OnClickListener
{
public final int type;
public final Object owner;
public final BindingViewHolder holder;
public final Object item;

public ItemClickListener(AlbumAdapter paramAlbumAdapter, BindingViewHolder paramBindingViewHolder, VideoFolder paramClickEvent) {
     // Type 0 is an album row.
     this.type = 0;
     this.owner = paramAlbumAdapter;
     this.holder = paramBindingViewHolder;
     this.item = paramClickEvent;
 }

 
 public ItemClickListener(VideoListAdapter paramVideoListAdapter, VideoListItem paramVideoListItem, BindingViewHolder paramBindingViewHolder)
 {
    // Type 1 is a video row. Any type other than 0 takes this branch.
    this.type = 1;
    this.owner = paramVideoListAdapter;
    this.item = paramVideoListItem;
    this.holder = paramBindingViewHolder;
 }

 
 @Override
 public final void onClick(View view)
 {
     switch(this.type)
     {
     case 0:
         AlbumAdapter adapter = (AlbumAdapter)this.owner;
         BindingViewHolder paramViewHolder = this.holder;
         VideoFolder paramClickEvent = (VideoFolder)this.item;

         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(paramViewHolder, "$holder");
         Intrinsics.checkNotNullParameter(paramClickEvent, "$item");
         // Both the old and the new position are refreshed, so the previous row gets its overlay
         // back and the new one loses it.
         int i = adapter.selectedPosition;
         adapter.selectedPosition = paramViewHolder.getAdapterPosition();
         adapter.notifyItemChanged(i);
         adapter.notifyItemChanged(adapter.selectedPosition); 

         Function1<? super VideoFolder, Unit> function1 = adapter.albumClickListener;
         // With no listener set, the click only changes the selection.
         if(function1 != null)
            function1.invoke(paramClickEvent);

         break;
     default:
         VideoListAdapter owner = (VideoListAdapter) this.owner;
         VideoListItem item = (VideoListItem)this.item;
         BindingViewHolder holder = (BindingViewHolder) this.holder;
         
         Intrinsics.checkNotNullParameter(owner, "this$0");
         Intrinsics.checkNotNullParameter(item, "$item");
         Intrinsics.checkNotNullParameter(holder, "$holder");

         // In selection mode a click toggles the item instead of opening it.
         if (owner.selectionMode) {
              owner.toggleSelection(item, holder);
            } else {
                  Function2 listener = owner.itemClickListener;
                  // With no listener set, the click does nothing.
                  if (listener != null) {
                       ImageView imageView = ((ItemMediaBinding)holder.binding).imageThumb;
                       Intrinsics.checkNotNullExpressionValue(imageView, "holder.mBinding.imageThumb");
                       listener.invoke(item, imageView);
                    } 
            }

         break;
     }

     
 }
}
