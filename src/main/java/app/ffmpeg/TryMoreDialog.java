/*
 * Builds a trial offer dialog with a title, a message, a price line and start-trial text, and
 * takes its confirm and cancel actions as callbacks. The constructor stores the price text and the
 * callbacks, then calls initialize(). setupListeners fills the texts from string resources and
 * wires both buttons. Cancel goes through ClickHandler, which dismisses the dialog before running
 * onCancelClick.
 */
package app.ffmpeg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videoeditor.reducesizevideo.videocompressor.R;

import androidx.viewbinding.ViewBindings;

import app.binding.TryMoreBinding;
import dialogs.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import listeners.ClickAction;

public final class TryMoreDialog extends BaseDialog<TryMoreBinding> {

    public final String priceText;

    public final Function0<Unit> onConfirmClick;

    public final Function0<Unit> onCancelClick;

    public TryMoreDialog(Activity context, String priceText, Function0<Unit> onConfirmClick, Function0<Unit> onCancelClick) {
        super(context);
        // Only the price text is null-checked; the two callbacks are stored as given.
        Intrinsics.checkNotNullParameter(priceText, "text");
        this.priceText = priceText;
        this.onConfirmClick = onConfirmClick;
        this.onCancelClick = onCancelClick;
        initialize();
    }

    @Override
    public TryMoreBinding inflateContentView() {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_try_more_v, null, false);

        // Views are looked up in this fixed order and id is updated before each lookup, so the
        // exception names the first view that is missing.
        int id = R.id.text_cancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelText != null) {
            id = R.id.text_msg;
            TextView msgText = (TextView) ViewBindings.findChildViewById(view, id);
            if (msgText != null) {
                id = R.id.text_price;
                TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                if (priceText != null) {
                    id = R.id.text_start_trial;
                    TextView startTrialText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (startTrialText != null) {
                        id = R.id.text_title;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            return new TryMoreBinding((ConstraintLayout) view, cancelText, msgText, priceText, startTrialText, titleText);
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void setupListeners() {
        TryMoreBinding binding = (TryMoreBinding) getBinding();

        // Start trial text
        String trialText = activity.getText(R.string.text_start_trial) + "?";
        binding.startTrialText.setText(trialText);

        // Message text
        String msgText = activity.getString(R.string.text_msg_subscribing) + " " + activity.getString(R.string.text_cancel_anytime);
        binding.msgText.setText(msgText);

        // Price text
        String priceText = this.priceText + " " + activity.getString(R.string.text_after_3_day_trial);
        binding.priceText.setText(priceText);

        // Confirm and cancel buttons
        binding.confirmButton.setOnClickListener(new ClickAction(this, 1));
        // Kind 0 makes ClickHandler dismiss this dialog and then invoke onCancelClick.
        binding.cancelButton.setOnClickListener(new ClickHandler(this, 0));
    }


}
