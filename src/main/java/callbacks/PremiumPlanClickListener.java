package callbacks;

import android.view.View;

import com.dalravik.videocompressor.ui.premium.PremiumActivity;

import databinding.DialogFitSizeBinding;
import app.binding.FragmentVideoConverterBinding;

import q4.Intrinsics;

import dialogs.FitSizeDialog;

import vb.Dispatchers;
import vb.Job;
import vb.u0_2;

import ui.converter.VideoConverterFragment;

public final class PremiumPlanClickListener
        implements View.OnClickListener {

    /**
     * action 0 starts a restore on PremiumActivity, 1 presets a FitSizeDialog to 16, and any other
     * value moves a VideoConverterFragment to the next page; target must match that type.
     */
    public PremiumPlanClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                VideoConverterFragment fragment = (VideoConverterFragment) target;
                int defaultState = VideoConverterFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // currentIndex is advanced before the pager and the navigation are updated, so
                // both see the new page; nothing here caps it at the last page.
                fragment.currentIndex++;
                ((FragmentVideoConverterBinding) fragment.getBinding()).viewPager.setCurrentItem(fragment.currentIndex);
                fragment.updateNavigation();
                return;

            case 1:
                FitSizeDialog dialog = (FitSizeDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Same as the 10 preset elsewhere but with 16; the cursor is moved to the end of
                // the new text.
                dialog.value = 16;
                ((DialogFitSizeBinding) dialog.getBinding()).sizeInput.setText(String.valueOf(dialog.value));
                ((DialogFitSizeBinding) dialog.getBinding()).sizeInput.setSelection(((DialogFitSizeBinding) dialog.getBinding()).sizeInput.length());
                return;

            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) target;
                com.dalravik.videocompressor.ui.premium.PremiumActivity.ParcelCreator creator = PremiumActivity.CREATOR;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // Ignore clicks that come within 500 ms of the previous one
                int allowed = 0;
                // savedTime is only updated for accepted clicks, so a steady stream of clicks
                // still gets one through every 500 ms.
                if (System.currentTimeMillis() - premiumActivity.savedTime > 500L) {
                    premiumActivity.savedTime = System.currentTimeMillis();
                    allowed = 1;
                }
                if (allowed != 0) {
                    Job runningJob = premiumActivity.restoreJob;
                    // An earlier restore job that passes both checks is handed to w(null) before
                    // restoreJob is overwritten, so restoreJob always refers to the latest job
                    // started.
                    if (runningJob != null && runningJob.a()) {
                        Job activeJob = premiumActivity.restoreJob;
                        Intrinsics.checkNotNull(activeJob);
                        if (activeJob.v()) {
                            Job jobToCancel = premiumActivity.restoreJob;
                            if (jobToCancel != null) {
                                jobToCancel.w(null);
                            }
                        }
                    }
                    ((u0_2) (premiumActivity.restoreJob = e.b_2.j(b1.a_2.a(Dispatchers.b), null, 0,
                            new PremiumActivity.RestoreCoroutine(premiumActivity, null), 3, null))).start();
                    return;
                }
                break;
        }
    }

    public final int action;
    public final Object target;
}
