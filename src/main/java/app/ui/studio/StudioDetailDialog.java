/*
 * Dialog of actions for one studio item. It inflates dialog_detail_studio, binds its six views,
 * shows the file name from the item's path as its title, and routes each button to the matching
 * DialogActions method before dismissing. The constructor stores item and actions, then calls
 * BaseDialog's initialize().
 */
package app.ui.studio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videoeditor.reducesizevideo.videocompressor.R;

import java.io.File;

import androidx.viewbinding.ViewBindings;

import app.binding.DialogDetailStudioBinding;
import dialogs.BaseDialog;
import kotlin.jvm.internal.Intrinsics;
import model.VideoListItem;

public final class StudioDetailDialog extends BaseDialog<DialogDetailStudioBinding> implements View.OnClickListener {
    public final VideoListItem item;
    public final DialogActions actions;

    public StudioDetailDialog(VideoListItem item, Activity context, DialogActions actions) {
        super(context);
        this.item = item;
        this.actions = actions;
        // Both fields are assigned before initialize() so they are already set when it runs.
        initialize();
    }

    @Override
    public DialogDetailStudioBinding inflateContentView() {
        // Inflated without a parent; the root is expected to be a LinearLayout, as the binding
        // constructor's cast requires.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_detail_studio, null, false);
        // id holds the lookup in progress, so the exception names the first missing view: if
        // btn_detail is absent, the message gives R.id.btn_detail's resource name.
        int id = R.id.btnClose;
        TextView btnClose = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.btn_delete;
            LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnDelete != null) {
                id = R.id.btn_detail;
                LinearLayout btnDetail = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (btnDetail != null) {
                    id = R.id.btn_open_with;
                    LinearLayout btnOpenWith = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (btnOpenWith != null) {
                        id = R.id.btn_share;
                        LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (btnShare != null) {
                            id = R.id.text_title;
                            TextView textTitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textTitle != null) {
                                return new DialogDetailStudioBinding((LinearLayout) view, btnClose,
                                        btnDelete, btnDetail, btnOpenWith, btnShare, textTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void setupListeners() {
        ((DialogDetailStudioBinding) getBinding()).textTitle.setText(new File(item.path).getName());
        ((DialogDetailStudioBinding) getBinding()).btnOpenWith.setOnClickListener(this);
        ((DialogDetailStudioBinding) getBinding()).btnDelete.setOnClickListener(this);
        ((DialogDetailStudioBinding) getBinding()).btnShare.setOnClickListener(this);
        ((DialogDetailStudioBinding) getBinding()).btnDetail.setOnClickListener(this);
        ((DialogDetailStudioBinding) getBinding()).btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Each action runs before dismiss, so delete's confirmation dialog is built while this one
        // is still showing; an unmatched id leaves the dialog open.
        int id = v.getId();
        switch (id) {
            case R.id.btnClose:
                dismiss();
                break;
            case R.id.btn_delete:
                actions.delete();
                dismiss();
                break;
            case R.id.btn_detail:
                actions.showDetail();
                dismiss();
                break;
            case R.id.btn_open_with:
                actions.openWith();
                dismiss();
                break;
            case R.id.btn_share:
                actions.share();
                dismiss();
                break;
        }
    }

    /**
     * Operations the dialog calls for its buttons; MoreButtonHandler supplies a
     * StudioDetailActions bound to the same fragment and item.
     */
    public interface DialogActions {
        void openWith();
        void share();
        void delete();
        void showDetail();
    }

}
