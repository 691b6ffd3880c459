/*
 * Routes clicks from several screens through one listener, choosing the action by `actionId` and
 * casting `target` to match. 0 switches a trim fragment to trim mode, 1 steps the converter pager
 * back one page, 2 reports a resolution choice, and any other id dismisses a dialog held in a
 * reference.
 */
package app.player;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.FragmentVideoConverterBinding;
import app.trim.TrimMode;
import kotlin.jvm.internal.Ref;
import ui.converter.VideoConverterFragment;
import app.ui.ResolutionDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (actionId) {
            case 0:
                ((TrimVideoFragment) target).setTrimType(TrimMode.TRIM);
                break;
            case 1: {
                VideoConverterFragment fragment = (VideoConverterFragment) target;
                // The page index is stepped back before the pager moves, so `updateNavigation` sees
                // the new page.
                fragment.currentIndex--;
                ((FragmentVideoConverterBinding) fragment.getBinding()).viewPager.setCurrentItem(fragment.currentIndex);
                fragment.updateNavigation();
                break;
            }
            case 2: {
                ResolutionDialog dialog = (ResolutionDialog) target;
                // The choice is reported before dismissing, so the callback runs while the dialog
                // is still showing.
                dialog.onSelect.invoke(dialog.value);
                dialog.dismiss();
                break;
            }
            default: {
                Ref.ObjectRef dialogRef = (Ref.ObjectRef) target;
                AlertDialog dialog = (AlertDialog) dialogRef.element;
                // The reference may still hold null if no dialog was assigned, and then the click
                // does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
