package com.dalravik.videocompressor.ui.video_compressor;

import compress.CompressSettings;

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
import app.ui.listeners.ItemClickListener2;

import com.dalravik.videocompressor.models.CompressToolModel;
import com.bumptech.glide.Glide;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import binding.ActivityBinding;

import views.ViewFinder;

import utils.MediaUtils;

/**
 * Adapter for compressed-video rows. Every entry in items must be a CompressToolModel, because
 * onBindViewHolder casts each one without a check.
 */
public final class CompressToolAdapter extends BaseListAdapter {
    public Context context;
    public final OnItemActionListener listener;
    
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
        // keepAudio is read as the success flag both here and for the status label in
        // onBindViewHolder, so the two must change together. A false value shows the toast and
        // returns false.
        if (model.keepAudio) {
            return true;
        }
        Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
        return false;
    }
    
    @Override
    public ActivityBinding createBinding(ViewGroup view) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_video_compressed, view, false);
        // id always holds the last view looked up, so the exception below names the first view
        // that was missing.
        int id = R.id.iv_play;
        ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_play);
        if (ivPlay != null) {
            id = R.id.ivThumb;
            ImageView ivThumb = (ImageView) ViewFinder.findChildViewById(root, R.id.ivThumb);
            if (ivThumb != null) {
                id = R.id.tvCompressed;
                TextView tvCompressed = (TextView) ViewFinder.findChildViewById(root, R.id.tvCompressed);
                if (tvCompressed != null) {
                    id = R.id.tvOriginal;
                    TextView tvOriginal = (TextView) ViewFinder.findChildViewById(root, R.id.tvOriginal);
                    if (tvOriginal != null) {
                        id = R.id.tvPath;
                        TextView tvPath = (TextView) ViewFinder.findChildViewById(root, R.id.tvPath);
                        if (tvPath != null) {
                            id = R.id.tvStatus;
                            TextView tvStatus = (TextView) ViewFinder.findChildViewById(root, R.id.tvStatus);
                            if (tvStatus != null) {
                                id = R.id.view_detail;
                                LinearLayout viewDetail = (LinearLayout) ViewFinder.findChildViewById(root, R.id.view_detail);
                                if (viewDetail != null) {
                                    id = R.id.view_open;
                                    LinearLayout viewOpen = (LinearLayout) ViewFinder.findChildViewById(root, R.id.view_open);
                                    if (viewOpen != null) {
                                        id = R.id.view_play;
                                        LinearLayout viewPlay = (LinearLayout) ViewFinder.findChildViewById(root, R.id.view_play);
                                        if (viewPlay != null) {
                                            id = R.id.view_share;
                                            LinearLayout viewShare = (LinearLayout) ViewFinder.findChildViewById(root, R.id.view_share);
                                            if (viewShare != null) {
                                                // The layout's root must be a LinearLayout, or this
                                                // cast throws ClassCastException.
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
        // This is reached only when one of the lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final BindingViewHolder binding = (BindingViewHolder) holder;
        
        // The position comes from the holder, not from the parameter i.
        Object item = items.get(binding.getAdapterPosition());
        final CompressToolModel model = (CompressToolModel) item;
        
        ItemVideoCompressedBinding itemBinding = (ItemVideoCompressedBinding) binding.viewBinding;
        // Only the file name is shown, not the full destination path.
        itemBinding.tvPath.setText(new File(model.destinationPath).getName());
        
        String success = model.keepAudio 
            ? context.getString(R.string.text_success)
            : context.getString(R.string.text_failed);
        
        itemBinding.tvStatus.setText(context.getString(R.string.text_status) + ": " + success);
        
        // Sizes and resolutions appear only when status is 0. File.length() gives 0 for a missing
        // file, so a deleted output shows a formatted size of 0.
        if (model.status == 0) {
            itemBinding.tvOriginal.setText(
                context.getString(R.string.text_original) + ": " +
                MediaUtils.formatSize(new File(model.sourcePath).length()) + 
                " | " + model.originalResolution);
            
            itemBinding.tvCompressed.setText(
                context.getString(R.string.text_compresed) + ": " +
                MediaUtils.formatSize(new File(model.destinationPath).length()) + 
                " | " + model.targetResolution);
            
            itemBinding.tvOriginal.setVisibility(View.VISIBLE);
            itemBinding.tvCompressed.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because a recycled row may still be VISIBLE from its
            // previous item.
            itemBinding.tvOriginal.setVisibility(View.GONE);
            itemBinding.tvCompressed.setVisibility(View.GONE);
        }
        
        // The thumbnail is loaded from the output file, not the source.
        Glide.with(context)
            .load(model.destinationPath)
            .into(itemBinding.ivThumb);
        
        // Listeners are rebuilt on every bind so a recycled row acts on its current model.
        itemBinding.viewPlay.setOnClickListener(new ItemClickListener2(this, model, binding, 1));
        itemBinding.viewOpen.setOnClickListener(new CompressSettings(this, model, 2));
        itemBinding.viewShare.setOnClickListener(new ShareClickListener(this, model));
        itemBinding.viewDetail.setOnClickListener(new CompressToolClickListener(this, model, 1));
    }
}
