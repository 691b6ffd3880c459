package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the trial offer dialog (layout_try_more_v), built by TryMoreDialog in the order
 * text_cancel, text_msg, text_price, text_start_trial, text_title. text_start_trial is the
 * question heading; text_title is the confirm button under it.
 */
public final class TryMoreBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView cancelButton;

  public final TextView msgText;

  public final TextView priceText;

  public final TextView startTrialText;

  public final TextView confirmButton;

  public TryMoreBinding(ConstraintLayout rootView, TextView cancelButton, TextView msgText,
      TextView priceText, TextView startTrialText, TextView confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.msgText = msgText;
    this.priceText = priceText;
    this.startTrialText = startTrialText;
    this.confirmButton = confirmButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
