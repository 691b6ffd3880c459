/*
 * Click handler for two adapters, chosen by constructor: the folder constructor sets type 0 and
 * the video-list constructor sets type 1. Type 0 moves the album selection and notifies the folder
 * listener. Any other type either toggles selection in the video list or, outside selection mode,
 * reports the item and its thumbnail view.
 */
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

public final class ItemClickListener
implements View.OnClickListener
{
public final int type;
public final Object owner;
public final BindingViewHolder holder;
public final Object item;

public ItemClickListener(AlbumAdapter adapter, BindingViewHolder holder, VideoFolder folder) {
     this.type = 0;
     this.owner = adapter;
     this.holder = holder;
     this.item = folder;
 }

 
 /**
  * The argument order differs from the album constructor: item comes before holder.
  */
 public ItemClickListener(VideoListAdapter adapter, VideoListItem item, BindingViewHolder holder)
 {
    this.type = 1;
    this.owner = adapter;
    this.item = item;
    this.holder = holder;
 }

 
 @Override
 public final void onClick(View view)
 {
     switch(this.type)
     {
     case 0:
         AlbumAdapter adapter = (AlbumAdapter)this.owner;
         BindingViewHolder rowHolder = this.holder;
         VideoFolder folder = (VideoFolder)this.item;

         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(rowHolder, "$holder");
         Intrinsics.checkNotNullParameter(folder, "$item");
         // Both the old and new rows are refreshed, so the old one gets its overlay back and the
         // new one loses it; moving from 0 to 3 rebinds rows 0 and 3. Clicking the selected row
         // notifies it twice.
         int previous = adapter.selectedPosition;
         adapter.selectedPosition = rowHolder.getAdapterPosition();
         adapter.notifyItemChanged(previous);
         adapter.notifyItemChanged(adapter.selectedPosition); 

         Function1<? super VideoFolder, Unit> albumListener = adapter.albumClickListener;
         if(albumListener != null)
            albumListener.invoke(folder);

         break;
     default:
         VideoListAdapter owner = (VideoListAdapter) this.owner;
         VideoListItem item = (VideoListItem)this.item;
         BindingViewHolder holder = (BindingViewHolder) this.holder;
         
         Intrinsics.checkNotNullParameter(owner, "this$0");
         Intrinsics.checkNotNullParameter(item, "$item");
         Intrinsics.checkNotNullParameter(holder, "$holder");

         // In selection mode the click only toggles the item; the click listener is used only
         // outside selection mode.
         if (owner.selectionMode) {
              owner.toggleSelection(item, holder);
            } else {
                  Function2 listener = owner.itemClickListener;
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
