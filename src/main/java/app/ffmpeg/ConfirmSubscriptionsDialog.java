package app.ffmpeg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videoeditor.reducesizevideo.videocompressor.R;

import app.binding.TextOnlyBinding;
import dialogs.BaseDialog;
import viewbinding.ActivityBinding;
import views.ViewFinder;

/**
 * Layout root must be a LinearLayout, or the cast when building the binding throws
 * ClassCastException.
 */
public final class ConfirmSubscriptionsDialog extends BaseDialog {

    public ConfirmSubscriptionsDialog(Activity context) {
        super(context);
        initialize();
    }

    @Override
    public ActivityBinding inflateContentView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_confirm_subscriptions, null, false);
        int id = R.id.text_ok;
        TextView text = (TextView) ViewFinder.findChildViewById(view, id);
        if (text == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(name));
        }

        return new TextOnlyBinding((LinearLayout) view, text);
    }

    /**
     * The OK text is the only clickable view and gets a DialogClickHandler of kind 0.
     */
    @Override
    public void setupListeners() {
        ((TextOnlyBinding) getBinding()).messageView.setOnClickListener(new DialogClickHandler(this, 0));
    }
}
