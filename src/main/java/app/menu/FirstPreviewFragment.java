/*
 * Fragment page that shows one preview. createBinding inflates fragment_first_preview and binds
 * its image, message and title views, and setupViews fills those views from a PreviewModel passed
 * in the fragment arguments. The binding must exist before setupViews runs, because setupViews
 * reads every view through getBinding.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.base.BaseAdFragment;

import databinding.FragmentFirstPreviewBinding;

import kotlin.jvm.internal.Intrinsics;

import models.PreviewModel;

import androidx.viewbinding.ViewBindings;

public final class FirstPreviewFragment extends BaseAdFragment<FragmentFirstPreviewBinding> {
    public PreviewModel previewModel;

    @Override
    public FragmentFirstPreviewBinding createBinding() {
        // Uses the inflater already held when present, otherwise obtains one.
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(com.videoeditor.reducesizevideo.videocompressor.R.layout.fragment_first_preview, null, false);
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception names that first missing view. For example, if text_message is absent, the
        // message reports text_message and text_title is never searched.
        int missingId = com.videoeditor.reducesizevideo.videocompressor.R.id.iv_preview;
        ImageView previewView = (ImageView)ViewBindings.findChildViewById(view, com.videoeditor.reducesizevideo.videocompressor.R.id.iv_preview);
        if (previewView != null) {
            missingId = com.videoeditor.reducesizevideo.videocompressor.R.id.text_message;
            TextView messageView = (TextView)ViewBindings.findChildViewById(view, com.videoeditor.reducesizevideo.videocompressor.R.id.text_message);
            if (messageView != null) {
                missingId = com.videoeditor.reducesizevideo.videocompressor.R.id.text_title;
                TextView titleView = (TextView)ViewBindings.findChildViewById(view, com.videoeditor.reducesizevideo.videocompressor.R.id.text_title);
                if (titleView != null) {
                    // The root is cast to LinearLayout, so the layout's root view must be one.
                    return new FragmentFirstPreviewBinding((LinearLayout)view, previewView, messageView, titleView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        Bundle arguments = this.getArguments();
        // A missing arguments Bundle or a missing key gives null, and the method then returns
        // without touching the views, leaving whatever the layout defines.
        this.previewModel = (PreviewModel)(arguments != null ? arguments.getSerializable("extra_preview_model") : null);
        if (this.previewModel == null) {
            return;
        }
        TextView titleView = ((FragmentFirstPreviewBinding)this.getBinding()).textTitle;
        PreviewModel titleModel = this.previewModel;
        Intrinsics.checkNotNull(titleModel);
        titleView.setText(titleModel.title);
        TextView messageView = ((FragmentFirstPreviewBinding)this.getBinding()).textMessage;
        PreviewModel messageModel = this.previewModel;
        Intrinsics.checkNotNull(messageModel);
        messageView.setText(messageModel.message);
        ImageView imageView = ((FragmentFirstPreviewBinding)this.getBinding()).ivPreview;
        PreviewModel imageModel = this.previewModel;
        Intrinsics.checkNotNull(imageModel);
        imageView.setImageResource(imageModel.imageRes);
    }
}
