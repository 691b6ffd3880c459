package utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The ask-rate dialog is offered in place of leaving the screen, so closing it (Rate, Later or
 * back) leaves the screen it was shown over.
 */
public final class RateDialogListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public RateDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.context instanceof Activity) {
            ((Activity) this.context).finish();
        }
    }
}
