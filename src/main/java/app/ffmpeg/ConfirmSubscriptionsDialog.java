/*
 * Builds a confirmation dialog whose content is a LinearLayout holding a single OK text view,
 * which is looked up by ID when the content is inflated and then wrapped in a TextOnlyBinding.
 */
package app.ffmpeg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;

import app.binding.TextOnlyBinding;
import dialogs.BaseDialog;

public final class ConfirmSubscriptionsDialog extends BaseDialog<TextOnlyBinding> {

    public ConfirmSubscriptionsDialog(Activity context) {
        super(context);
        initialize();
    }

    @Override
    public TextOnlyBinding inflateContentView() {
        // Inflating with no parent returns the layout's root unattached, ready for the dialog to
        // host. That root must be a LinearLayout, or the cast in the return throws.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_confirm_subscriptions, null, false);
        int id = R.id.text_ok;
        TextView text = (TextView) ViewBindings.findChildViewById(view, id);
        // A layout without text_ok fails here, and the message carries the full resource name of
        // the missing ID.
        if (text == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(name));
        }

        return new TextOnlyBinding((LinearLayout) view, text);
    }

    /**
     * The OK text is the only clickable view and gets an ActionClickListener of kind 0, which
     * dismisses this dialog.
     */
    @Override
    public void setupListeners() {
        ((TextOnlyBinding) getBinding()).messageView.setOnClickListener(new ActionClickListener(this, 0));
    }
}
