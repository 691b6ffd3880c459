package app.ui.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import app.binding.ItemMediaBinding;
import app.media.util.MediaUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.VideoListItem;

/**
 * The saved videos of one My Studio tab. A tap on a row opens its video through
 * itemClickListener, or toggles its selection while selectionMode is on; the row's more button goes
 * to onMoreClick; a long press starts selection mode with that row selected.
 */
public final class VideoListAdapter extends BaseListAdapter<VideoListItem, ItemMediaBinding> {
    public final Activity activity;
    public boolean selectionMode;
    public int selectedCount;
    /** Gets the selected count after each change of selection. */
    public Function1 onSelectionChanged;
    /** Gets the selected count when a long press starts selection mode. */
    public Function1 onSelectionStarted;
    /** Opens a video: (item, its thumbnail). */
    public Function2 itemClickListener;
    /** The more button: (button, item). */
    public Function2 onMoreClick;

    public VideoListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ItemMediaBinding createBinding(ViewGroup parent) {
        return ItemMediaBinding.inflate(LayoutInflater.from(activity), parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder<ItemMediaBinding> holder = (BindingViewHolder<ItemMediaBinding>) viewHolder;
        ItemMediaBinding binding = holder.binding;
        VideoListItem item = items.get(position);
        binding.textName.setText(item.name);
        binding.textInfo.setText(MediaUtils.formatDuration(Math.round(item.duration / 1000f)) + " | "
                + MediaUtils.formatSize(new File(item.path).length()));
        Glide.with(activity).load(item.path).placeholder(R.drawable.ic_none_image).into(binding.imageThumb);
        binding.ivSelected.setVisibility(selectionMode && item.selected ? View.VISIBLE : View.GONE);
        binding.ivMore.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, holder));
        binding.ivMore.setOnClickListener(new HolderItemClickListener(this, item, holder, 0));
        holder.itemView.setOnLongClickListener(view -> {
            if (!selectionMode) {
                selectionMode = true;
                notifyDataSetChanged();
                toggleSelection(item, holder);
                if (onSelectionStarted != null) {
                    onSelectionStarted.invoke(selectedCount);
                }
            }
            return true;
        });
    }

    /** Selects or unselects the row's video and reports the new count. */
    public void toggleSelection(VideoListItem item, BindingViewHolder holder) {
        item.selected = !item.selected;
        selectedCount += item.selected ? 1 : -1;
        notifyItemChanged(holder.getAdapterPosition());
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke(selectedCount);
        }
    }

    /** The more button: the row's video goes to onMoreClick. */
    public void handleMoreClick(VideoListItem item, BindingViewHolder holder) {
        if (onMoreClick != null) {
            onMoreClick.invoke(((ItemMediaBinding) holder.binding).ivMore, item);
        }
    }
}
