package app.ui.studio;

import android.content.DialogInterface;

import com.dalravik.videocompressor.ui.my_studio.StudioActivity;

/**
 * Shared stateless negative-button handler that only dismisses the dialog; a null dialog is
 * ignored.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = StudioActivity.DEFAULT_INDEX;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
