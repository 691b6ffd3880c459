package app.ui.listeners;

import android.view.View;

import dialogs.CodecPickerDialog;
import app.ui.studio.VideoStudioFragment;

import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

/**
 * The mode decides how target is cast: 0 as ProdActivity, 1 as StudioActivity, 2 as
 * CodecPickerDialog, and any other value as a dialog holder.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final ProdActivity activity = (ProdActivity) target;
                q4.b_2.o(activity, "this$0");
                activity.recordFirstOpen();
                return;
            }
            // Leaves selection mode in order: the fragment first (skipped when there is none),
            // then the activity, then the selection bar is hidden.
            case 1: {
                final StudioActivity activity = (StudioActivity) target;
                q4.b_2.o(activity, "this$0");
                VideoStudioFragment fragment = activity.getCurrentFragment();
                if (fragment != null) {
                    fragment.setSelectionMode(false);
                }
                activity.setSelectionMode(false);
                activity.getBinding().selectionBar.setVisibility(View.GONE);
                return;
            }
            case 2: {
                final CodecPickerDialog dialog = (CodecPickerDialog) target;
                q4.b_2.o(dialog, "this$0");
                // The codec is fixed to "libx264". updateSelection runs after the assignment so
                // the shown choice matches it.
                dialog.codec = "libx264";
                dialog.updateSelection();
                return;
            }
            default: {
                final kb.s_2<androidx.appcompat.app.b_2> alertDialog = (kb.s_2<androidx.appcompat.app.b_2>) target;
                q4.b_2.o(alertDialog, "$alertDialog");
                // Skipped when the holder's dialog was never built.
                if (alertDialog.g != null) {
                    alertDialog.g.dismiss();
                }
                return;
            }
        }
    }
}
