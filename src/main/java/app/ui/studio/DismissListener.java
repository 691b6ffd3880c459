/*
 * Stateless negative-button handler that only dismisses the clicked dialog; the single INSTANCE is
 * reused, as MenuItemHandler does.
 */
package app.ui.studio;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
