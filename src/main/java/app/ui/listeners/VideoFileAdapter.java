/*
 * Shows video files as thumbnails, each with a duration, a format label taken from the file
 * extension and a check mark for selected items. onBindViewHolder reads each VideoItem and picks
 * the label from a fixed extension list. It then loads the thumbnail with shared request options
 * and attaches a CompressToolClickListener of type 0, which sends the item to itemClickListener.
 * createBinding inflates the row and checks that each required view exists.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.ArrayList;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;
import app.binding.ItemMediaWithTextCountBinding;
import app.media.model.OutputSelection;
import app.media.model.VideoItem;
import app.media.util.MediaUtils;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFileAdapter extends BaseListAdapter<VideoItem, ItemMediaWithTextCountBinding> {
  public final Context context;
    /**
     * Set to true in the constructor; while it is false, no row shows the selected mark.
     */
    public boolean selectionMode;
    /**
     * Called with the clicked item through CompressToolClickListener; it must not be null, because
     * that call has no check.
     */
    public final Function1<VideoItem, Unit> itemClickListener;
    /**
     * Built once and reused for every row: thumbnails are decoded at 150 by 150, with the same
     * drawable shown while loading and on error.
     */
    public RequestOptions thumbOptions;
  
    public VideoFileAdapter(Context context, Function1<? super VideoItem, Unit> itemClickListener) {
        this.context = context;
        this.itemClickListener = (Function1<VideoItem, Unit>)itemClickListener;
        this.selectionMode = true;
        BaseRequestOptions options = ((RequestOptions)new RequestOptions()
                .override(150, 150)
                .placeholder( R.drawable.ic_none_image))
                .error( R.drawable.ic_none_image);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().overrid\u2026R.drawable.ic_none_image)");
        this.thumbOptions = (RequestOptions)options;
        // items is still empty here, so this leaves the adapter with zero rows.
        this.items.clear();
        notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    BindingViewHolder<ItemMediaWithTextCountBinding> holder = (BindingViewHolder)viewHolder;
     Intrinsics.checkNotNullParameter(holder, "holder");
     Object object = this.items.get(position);
     Intrinsics.checkNotNullExpressionValue(object, "mItemList[position]");
     VideoItem item = (VideoItem)object;
     // The mark needs both selection mode and item.selected; the else branch hides it, which also
     // clears a mark left by a recycled row.
     if (this.selectionMode && item.selected) {
      (((ItemMediaWithTextCountBinding)holder.binding).ivSelected).setVisibility(View.VISIBLE);
     } else {
      (((ItemMediaWithTextCountBinding)holder.binding).ivSelected).setVisibility(View.GONE);
     }
     TextView formatView = ((ItemMediaWithTextCountBinding)holder.binding).tvFormat;
     String path = item.path;

     // The list is rebuilt on every bind, and its order matters: the first match wins and mp4 is
     // the fallback.
     ArrayList<OutputSelection> formats = new ArrayList<>();
                    formats.add(new OutputSelection("mp4", false, false));
                    formats.add(new OutputSelection("3gp", false, false));
                    formats.add(new OutputSelection("mov", false, false));
                    formats.add(new OutputSelection("flv", false, false));
                    formats.add(new OutputSelection("mkv", false, false));
                    formats.add(new OutputSelection("avi", false, false));
                    formats.add(new OutputSelection("mts", false, false));
                    formats.add(new OutputSelection("ts", false, false));
                    formats.add(new OutputSelection("m4v", false, false));
                    formats.add(new OutputSelection("webm", false, false));
                        
    OutputSelection outputSelection;         
     // For example, /videos/Clip.MOV lowercases to /videos/clip.mov, which ends with .mov, so the
     // label is mov; a .wmv file matches nothing and keeps mp4. Including the dot also stops
     // clip.mts from matching ts, since its last three characters are mts.
     if (path != null && path.length() != 0) {
                            outputSelection = (OutputSelection)formats.get(0);

                            int size = formats.size();

                            for (int index = 0; index < size; index++) {
                                String lowercase = path.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        
                                // The label is the file's extension, so a folder name such as
                                // "Movies" never decides it.
                                if (lowercase.endsWith("." + ((OutputSelection)formats.get(index)).format)) {
                                    outputSelection = (OutputSelection)formats.get(index);
                                    break;
                                }
                            }
                        
                            
                        } else {
                            // A null or empty path skips matching and shows mp4.
                            outputSelection = (OutputSelection)formats.get(0);
                              
                        }
                        // After the label is set, the duration view is made visible and given
                        // item.duration in seconds, rounded: 90400 becomes 90.4 and then 90 for
                        // formatDuration.
                        formatView.setText(outputSelection.format);
     (((ItemMediaWithTextCountBinding)holder.binding).tvDuration).setVisibility(View.VISIBLE);
     ( ((ItemMediaWithTextCountBinding)holder.binding).tvDuration).setText( MediaUtils.formatDuration(Math.round((float) item.duration / 1000)));

    
     // Each bind uses the shared thumbOptions, so every thumbnail gets the same size and fallback
     // drawable.
     Glide.with(this.context).load(item.path).apply(this.thumbOptions).into(
      ((ItemMediaWithTextCountBinding)holder.binding).ivThumb);

     // Type 0 makes the click call itemClickListener with this item.
     holder.itemView.setOnClickListener(new CompressToolClickListener((BaseListAdapter)this, item, 0));
  }
  
  @Override
  public ItemMediaWithTextCountBinding createBinding(ViewGroup view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Inflated against the parent without attaching, because RecyclerView adds the row itself.
    View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_media_with_text_count, view, false);
    ConstraintLayout layout = (ConstraintLayout)itemView;
    // missingId tracks the id being looked up, so the exception below names the first missing view.
    int missingId = R.id.iv_selected;
     ImageView ivSelected = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_selected);
    if (ivSelected != null) {
      missingId = R.id.iv_thumb;
       ImageView thumbView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_thumb);
      if (thumbView != null) {
        missingId = R.id.tv_duration;
         AppCompatTextView durationText = (AppCompatTextView)ViewBindings.findChildViewById(itemView, R.id.tv_duration);
        if (durationText != null) {
          missingId = R.id.tv_format;
           AppCompatTextView formatText = (AppCompatTextView)ViewBindings.findChildViewById(itemView, R.id.tv_format);
          // The binding is built only when all four views exist, and the root layout is passed as
          // both of its first two arguments.
          if (formatText != null)
            return new ItemMediaWithTextCountBinding(layout, layout, ivSelected, thumbView, durationText, formatText);
          }
        }
      }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
