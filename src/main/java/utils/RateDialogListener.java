package utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Closing the ask-rate dialog (Rate, Later or back). It is shown over the result screens once an
 * export is done (ConfirmHelper), and those stay: the user still has the results to look at.
 */
public final class RateDialogListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public RateDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
