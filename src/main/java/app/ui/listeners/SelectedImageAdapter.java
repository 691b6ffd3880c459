package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videoeditor.reducesizevideo.videocompressor.R;

import app.binding.ItemMediaWithTextCountBinding;
import app.media.model.VideoItem;
import app.media.util.MediaUtils;

/**
 * The strip of videos chosen in the media picker. A tap on a row goes to onItemClick with its
 * position; a long press drags it through touchHelper to reorder the strip.
 */
public final class SelectedImageAdapter extends BaseListAdapter<VideoItem, ItemMediaWithTextCountBinding> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /** Told each time a dragged row passes another, with both adapter positions. */
    public interface ItemMoveListener {
        void onItemMoved(int from, int to);
    }

    public final Context context;
    public OnItemClickListener onItemClick;
    public ItemTouchHelper touchHelper;

    public SelectedImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder<ItemMediaWithTextCountBinding> holder = (BindingViewHolder<ItemMediaWithTextCountBinding>) viewHolder;
        VideoItem item = this.items.get(position);
        holder.binding.ivSelected.setVisibility(View.VISIBLE);
        holder.binding.tvFormat.setVisibility(View.GONE);
        holder.binding.tvDuration.setText(MediaUtils.formatDuration(Math.round((float) item.duration / 1000)));
        Glide.with(this.context).load(item.path).apply(new RequestOptions().override(150, 150)).into(holder.binding.ivThumb);
        holder.itemView.setOnClickListener(new AdapterClickListener(this, holder, 0));
        holder.itemView.setOnLongClickListener(new DragStartLongClickListener(this, holder));
    }

    /** A grid cell of the picker (item_media_with_text_count), made square for the horizontal strip. */
    @Override
    public ItemMediaWithTextCountBinding createBinding(ViewGroup view) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_media_with_text_count, view, false);
        itemView.getLayoutParams().width = itemView.getLayoutParams().height;
        ConstraintLayout layout = (ConstraintLayout) itemView;
        return new ItemMediaWithTextCountBinding(layout, layout, itemView.findViewById(R.id.iv_selected),
                itemView.findViewById(R.id.iv_thumb), itemView.findViewById(R.id.tv_duration),
                itemView.findViewById(R.id.tv_format));
    }
}
