package app.ffmpeg;

import android.view.View;

import app.compress.CompressorFragment;
import app.player.TrimVideoFragment;
import functions.Function0;
import lang.Unit;
import runtime.Intrinsics;

/**
 * kind picks both the action and the target type: 0 for TryMoreDialog, 1 for TrimVideoFragment,
 * anything else for CompressorFragment. A mismatched pair throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TryMoreDialog dialog = (TryMoreDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // The dialog is closed before the callback runs. A null onCancelClick throws here,
                // after the dismissal.
                dialog.dismiss();
                Function0<Unit> callback = dialog.onCancelClick;
                callback.invoke();
                return;
            case 1:
                TrimVideoFragment fragment = (TrimVideoFragment) this.target;
                int i = TrimVideoFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cancelling only closes the host's loading dialog; nothing else is undone here.
                fragment.requireHostActivity().loadingDialog.cancel();
                return;
            default:
                CompressorFragment fragment2 = (CompressorFragment) this.target;
                int i2 = CompressorFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.requireHostActivity().loadingDialog.cancel();
                return;
        }
    }
}
