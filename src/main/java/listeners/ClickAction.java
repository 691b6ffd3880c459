package listeners;

import android.view.View;

import app.ffmpeg.TryMoreDialog;

/**
 * Confirm button of a dialog; kind 1 is the trial offer's "start trial": the dialog closes, then
 * its onConfirmClick runs.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            TryMoreDialog dialog = (TryMoreDialog) target;
            dialog.dismiss();
            dialog.onConfirmClick.invoke();
        }
    }
}
