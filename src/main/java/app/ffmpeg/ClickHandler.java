/*
 * Routes a click to one of three dismiss actions by the kind chosen at construction, and casts the
 * stored target to the matching type on each click. Kind 0 closes a TryMoreDialog and then runs
 * its cancel callback. The other kinds close the loading dialog held by the fragment's host
 * SelectMediaActivity.
 */
package app.ffmpeg;

import android.view.View;

import app.player.TrimVideoFragment;
import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ui.converter.VideoConverterFragment;

/**
 * kind picks both the action and the target type: 0 for TryMoreDialog, 1 for TrimVideoFragment,
 * anything else for VideoConverterFragment. A mismatched pair throws ClassCastException.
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

                // Dismissing comes before the callback, so the callback runs after the dialog has
                // closed.
                dialog.dismiss();
                Function0<Unit> callback = dialog.onCancelClick;
                callback.invoke();
                return;
            case 1:
                TrimVideoFragment fragment = (TrimVideoFragment) this.target;
                // The host activity must be a SelectMediaActivity, or the cast below throws
                // ClassCastException.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((SelectMediaActivity) fragment.requireHostActivity()).loadingDialog.dismiss();
                return;
            default:
                VideoConverterFragment converterFragment = (VideoConverterFragment) this.target;
                Intrinsics.checkNotNullParameter(converterFragment, "this$0");
                ((SelectMediaActivity) converterFragment.requireHostActivity()).loadingDialog.dismiss();
                return;
        }
    }
}
