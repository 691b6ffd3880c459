/*
 * Routes a View click to one of four handlers chosen by mode, casting target to the type that
 * handler needs. Mode 0 records a first open on ProdActivity, 1 leaves multi-select in
 * StudioActivity, 2 picks a codec in CodecPickerDialog, and any other value dismisses the dialog
 * held in an ObjectRef. Mode and target must agree, or the cast throws ClassCastException at click
 * time. AdapterClickListener builds one with mode 3 for the rate dialog's later button, which
 * lands in the default branch.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.StudioBinding;
import dialogs.CodecPickerDialog;
import app.ui.studio.StudioVideoFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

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
                // Kotlin's checkNotNullParameter throws NullPointerException for a null target, so
                // a null target fails only when clicked, not when the listener is built.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.recordFirstOpen();
                return;
            }
            case 1: {
                final StudioActivity activity = (StudioActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The fragment's flag is cleared first and skipped if no fragment is current.
                // PurchaseMenuCallback.onMenuItemClick sets the same two flags to true and shows
                // the toolbar, and this branch undoes that.
                StudioVideoFragment fragment = activity.getCurrentFragment();
                if (fragment != null) {
                    fragment.setSelectionMode(false);
                }
                activity.setSelectionMode(false);
                ((StudioBinding) activity.getBinding()).toolbarMultiDelete.setVisibility(View.GONE);
                return;
            }
            case 2: {
                final CodecPickerDialog dialog = (CodecPickerDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The field is assigned before updateSelection, so the refresh sees the new value.
                dialog.selectedCodec = "libx264";
                dialog.updateSelection();
                return;
            }
            default: {
                final Ref.ObjectRef<AlertDialog> alertDialog = (Ref.ObjectRef<AlertDialog>) target;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // element stays null until a dialog is stored in the holder, so dismiss runs only
                // once one exists.
                if (alertDialog.element != null) {
                    alertDialog.element.dismiss();
                }
                return;
            }
        }
    }
}
