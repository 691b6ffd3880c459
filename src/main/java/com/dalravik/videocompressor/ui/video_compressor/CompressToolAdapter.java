/*
 * Binds a list of CompressToolModel items to the compressed-video row layout and passes row
 * actions to an OnItemActionListener. createBinding inflates the row and checks that every
 * required child view exists before building an ItemVideoCompressedBinding. onBindViewHolder then
 * fills that binding from the model at the holder's current adapter position and attaches a fresh
 * click listener to each of the four action views. The keepAudio flag drives both the success or
 * failed status text and validateSuccess, so the two always agree.
 */
package com.dalravik.videocompressor.ui.video_compressor;

import compress.OpenWithClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemVideoCompressedBinding;
import share.ShareClickListener;
import app.ui.listeners.BaseListAdapter;
import app.ui.listeners.BindingViewHolder;
import app.ui.listeners.CompressToolClickListener;
import app.ui.listeners.HolderItemClickListener;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.bumptech.glide.Glide;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.media.util.MediaUtils;

public final class CompressToolAdapter extends BaseListAdapter {
    /**
     * Used for inflation, strings, toasts and Glide; it is public and not final, so a caller may
     * replace it after construction.
     */
    public Context context;
    /**
     * Set once in the constructor; ItemActionHandler in this package is one implementation.
     */
    public final OnItemActionListener listener;
    
    /**
     * onPlay also receives an ImageView so the handler can work out where on screen playback
     * starts from.
     */
    public interface OnItemActionListener {
        void onPlay(CompressToolModel model, ImageView view);
        void onDetail(CompressToolModel model);
        void onOpen(CompressToolModel model);
        void onShare(CompressToolModel model);
    }
    
    public CompressToolAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    // Shows an error toast when the item did not compress successfully.
    public final boolean validateSuccess(CompressToolModel model) {
        // Success is read from keepAudio alone: true returns at once with no toast, false shows
        // the R.string.error toast and returns false.
        if (model.keepAudio) {
            return true;
        }
        Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
        return false;
    }
    
    @Override
    public ViewBinding createBinding(ViewGroup view) {
        // Inflates without attaching because RecyclerView attaches the row itself; passing the
        // parent still lets the layout's own layout params apply.
        View root = LayoutInflater.from(context).inflate(R.layout.item_video_compressed, view, false);
        // id always holds the ID of the view about to be looked up, so when a lookup returns null
        // the exception below names exactly that view; if tvPath is missing, id is R.id.tvPath and
        // the message names it.
        int id = R.id.iv_play;
        ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_play);
        if (ivPlay != null) {
            id = R.id.ivThumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(root, R.id.ivThumb);
            if (ivThumb != null) {
                id = R.id.tvCompressed;
                TextView tvCompressed = (TextView) ViewBindings.findChildViewById(root, R.id.tvCompressed);
                if (tvCompressed != null) {
                    id = R.id.tvOriginal;
                    TextView tvOriginal = (TextView) ViewBindings.findChildViewById(root, R.id.tvOriginal);
                    if (tvOriginal != null) {
                        id = R.id.tvPath;
                        TextView tvPath = (TextView) ViewBindings.findChildViewById(root, R.id.tvPath);
                        if (tvPath != null) {
                            id = R.id.tvStatus;
                            TextView tvStatus = (TextView) ViewBindings.findChildViewById(root, R.id.tvStatus);
                            if (tvStatus != null) {
                                id = R.id.view_detail;
                                LinearLayout viewDetail = (LinearLayout) ViewBindings.findChildViewById(root, R.id.view_detail);
                                if (viewDetail != null) {
                                    id = R.id.view_open;
                                    LinearLayout viewOpen = (LinearLayout) ViewBindings.findChildViewById(root, R.id.view_open);
                                    if (viewOpen != null) {
                                        id = R.id.view_play;
                                        LinearLayout viewPlay = (LinearLayout) ViewBindings.findChildViewById(root, R.id.view_play);
                                        if (viewPlay != null) {
                                            id = R.id.view_share;
                                            LinearLayout viewShare = (LinearLayout) ViewBindings.findChildViewById(root, R.id.view_share);
                                            if (viewShare != null) {
                                                return new ItemVideoCompressedBinding((LinearLayout) root, ivPlay, ivThumb,
                                                        tvCompressed, tvOriginal, tvPath, tvStatus, viewDetail, viewOpen,
                                                        viewPlay, viewShare);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // holder must be a BindingViewHolder whose binding came from createBinding, otherwise this
        // cast or the binding cast below throws ClassCastException.
        final BindingViewHolder viewHolder = (BindingViewHolder) holder;
        
        // The position comes from the holder, not from the position parameter.
        Object item = items.get(viewHolder.getAdapterPosition());
        // Every entry in items must be a CompressToolModel, or this cast fails.
        final CompressToolModel model = (CompressToolModel) item;
        
        ItemVideoCompressedBinding itemBinding = (ItemVideoCompressedBinding) viewHolder.binding;
        // Only the file name is shown, so /storage/out/clip.mp4 becomes clip.mp4.
        itemBinding.tvPath.setText(new File(model.filePath).getName());
        
        String success = model.keepAudio 
            ? context.getString(R.string.text_success)
            : context.getString(R.string.text_failed);
        
        itemBinding.tvStatus.setText(context.getString(R.string.text_status) + ": " + success);
        
        // Both branches set visibility, so a recycled row never keeps the previous item's size
        // rows; any status other than 0 hides them with GONE so they take no space.
        if (model.status == 0) {
            itemBinding.tvOriginal.setText(
                context.getString(R.string.text_original) + ": " +
                MediaUtils.formatSize(new File(model.originalPath).length()) + 
                " | " + model.originalResolution);
            
            itemBinding.tvCompressed.setText(
                context.getString(R.string.text_compresed) + ": " +
                MediaUtils.formatSize(new File(model.filePath).length()) + 
                " | " + model.targetResolution);
            
            itemBinding.tvOriginal.setVisibility(View.VISIBLE);
            itemBinding.tvCompressed.setVisibility(View.VISIBLE);
        } else {
            itemBinding.tvOriginal.setVisibility(View.GONE);
            itemBinding.tvCompressed.setVisibility(View.GONE);
        }
        
        Glide.with(context)
            .load(model.filePath)
            .into(itemBinding.ivThumb);
        
        // Listeners are rebuilt on each bind so a click uses the model bound last, not one from
        // before the row was recycled.
        itemBinding.viewPlay.setOnClickListener(new HolderItemClickListener(this, model, viewHolder, 1));
        itemBinding.viewOpen.setOnClickListener(new OpenWithClickListener(this, model));
        itemBinding.viewShare.setOnClickListener(new ShareClickListener(this, model));
        itemBinding.viewDetail.setOnClickListener(new CompressToolClickListener(this, model, 1));
    }
}
