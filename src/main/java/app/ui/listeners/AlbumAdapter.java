/*
 * Shows video folders as rows, each with a cover, a name-and-count label and an overlay that is
 * hidden on the selected row. createBinding inflates the layout and checks each required view.
 * onBindViewHolder fills the rows and attaches an ItemClickListener, which updates
 * selectedPosition, refreshes the old and new rows and forwards the folder to albumClickListener.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;
import app.binding.ItemMediaAlbumBinding;
import app.model.VideoFolder;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends BaseListAdapter<VideoFolder, ItemMediaAlbumBinding> {
  public final Context context;
  /**
   * Adapter position of the highlighted folder; it starts at 0, so the first row shows as selected
   * until a click changes it.
   */
  public int selectedPosition;
  /**
   * Optional; when it is null, clicks only move the selection.
   */
  public Function1<? super VideoFolder, Unit> albumClickListener;
  
  public AlbumAdapter(Context context) {
     this.context = context;
  }
  
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
     Intrinsics.checkNotNullParameter(holder, "holder");
     Object data = this.items.get(position);
     Intrinsics.checkNotNullExpressionValue(data, "mItemList[position]");
        
     // A folder named Camera with 3 videos is labelled "Camera(3)".
     final VideoFolder item = (VideoFolder) data;
     ((ItemMediaAlbumBinding)((BindingViewHolder<ItemMediaAlbumBinding>) holder).binding).albumDescription.setText(
            item.name + "(" + item.items.size() + ")");
     ((ItemMediaAlbumBinding)((BindingViewHolder<ItemMediaAlbumBinding>) holder).binding).albumDescription.setSelected(true);

     // Only the first video's path feeds the cover, decoded at 200 by 200; an empty folder starts
     // no load.
     if (item.items.size() > 0) {
            Glide.with(this.context).load(item.items.get(0).path).apply(
                     ((RequestOptions)new RequestOptions()).override(200, 200)
                  ).into(((ItemMediaAlbumBinding)((BindingViewHolder<ItemMediaAlbumBinding>) holder).binding).albumCover);
       } 
     ((BindingViewHolder<ItemMediaAlbumBinding>) holder).itemView.setOnClickListener(
            new ItemClickListener(this, (BindingViewHolder<ItemMediaAlbumBinding>) holder, item));

     // Compares against the holder's current adapter position, not the bind argument; the selected
     // row has its overlay removed and every other row shows it.
     if (this.selectedPosition == ((BindingViewHolder<ItemMediaAlbumBinding>)holder).getAdapterPosition()) {
           ((ItemMediaAlbumBinding)((BindingViewHolder<ItemMediaAlbumBinding>) holder).binding).viewOverlay.setVisibility(View.GONE);
       } else {
           ((ItemMediaAlbumBinding)((BindingViewHolder<ItemMediaAlbumBinding>) holder).binding).viewOverlay.setVisibility(View.VISIBLE);
       }
  }
  
  @Override
  public ItemMediaAlbumBinding createBinding(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "view");
      // The row is inflated against parent for its layout params but not attached, because
      // RecyclerView attaches it itself.
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_media_album, parent, false);
      // missingId tracks the id being looked up, so the exception below names the first missing view.
      int missingId = R.id.albumCover;
      AppCompatImageView coverView = (AppCompatImageView)ViewBindings.findChildViewById(itemView, R.id.albumCover);
      if (coverView != null) {
            missingId = R.id.albumDescription;
            AppCompatTextView descriptionView = (AppCompatTextView)ViewBindings.findChildViewById(itemView, R.id.albumDescription);
            if (descriptionView != null) {
                    missingId = R.id.viewOverlay;
                    View overlay = ViewBindings.findChildViewById(itemView, R.id.viewOverlay);
                    if (overlay != null)
                            return new ItemMediaAlbumBinding((ConstraintLayout)itemView, coverView, descriptionView, overlay);
                } 
        }
      // Reached when any lookup fails; getResourceName turns the last id tried into its resource
      // name for the message.
      String resourceName = itemView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
