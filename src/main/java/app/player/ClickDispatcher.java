package app.player;

import action.EditAction;

import android.view.View;

import f.o_2;

import kb.s_2;

import app.binding.CompressorBinding;

import app.compress.CompressorFragment;
import ui.dialog.SelectionDialog;

/**
 * `actionId` decides what `target` is cast to. A mismatched pair fails with ClassCastException on
 * click.
 */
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
                ((TrimVideoFragment) target).openTool(EditAction.TRIM);
                break;
            case 1: {
                CompressorFragment fragment = (CompressorFragment) target;
                // The page index is stepped back before the pager moves, so `onPageChanged` sees
                // the new page.
                fragment.currentPage--;
                ((CompressorBinding) fragment.getBinding()).viewPager.setCurrentItem(fragment.currentPage);
                fragment.onPageChanged();
                break;
            }
            case 2: {
                SelectionDialog dialog = (SelectionDialog) target;
                // The selected value is delivered before the dialog closes.
                dialog.onSelect.l(dialog.value);
                dialog.close();
                break;
            }
            default: {
                // Every `actionId` other than 0 to 2 lands here.
                s_2 dialogRef = (s_2) target;
                o_2 dialog = (androidx.appcompat.app.b_2) dialogRef.g;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
