/*
 * Shows a loading dialog for an interstitial ad. The dialog is built from a ConstraintLayout
 * holding a content LinearLayout and a text view, and callers can change its text while it is on
 * screen. It registers no click listeners.
 */
package app.ffmpeg;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;
import app.binding.FooterBinding;
import dialogs.BaseDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingAdDialog extends BaseDialog<FooterBinding> {

    public LoadingAdDialog(Activity activity) {
        super(activity);
        initialize();
    }

    @Override
    public FooterBinding inflateContentView() {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_loading_interstitital_ad, null, false);

        // id always holds the ID looked up last, so when a lookup fails the exception below names
        // that view.
        int id = R.id.dialogContent;
        LinearLayout dialogContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (dialogContent != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The inflated root must be a ConstraintLayout, or this cast throws.
                return new FooterBinding((ConstraintLayout) view, dialogContent, text);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name));
    }

    @Override
    public void setupListeners() {

    }

    public final void setLoadingText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Dialog dialog = this.dialog;
        // The text only changes while the dialog exists and is showing. Calls made before it is
        // shown or after it is dismissed are ignored, and nothing is kept for later.
        if (dialog != null && dialog.isShowing()) {
            FooterBinding binding = (FooterBinding) getBinding();
            TextView textView = binding.messageView;
            if (textView == null) return;
            textView.setText(text);
        }
    }
}
