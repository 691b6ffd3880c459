package callbacks;

import android.view.View;

import com.dalravik.videocompressor.ui.premium.PremiumActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import dialogs.FitSizeDialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // currentIndex is advanced before the pager and the navigation are updated, so
                // both see the new page; the pager stays on the last page, and currentIndex is
                // taken back from it so the count never passes the last page.
                fragment.currentIndex++;
                fragment.getBinding().viewPager.setCurrentItem(fragment.currentIndex);
                fragment.currentIndex = fragment.getBinding().viewPager.getCurrentItem();
                fragment.updateNavigation();
                return;

            case 1:
                FitSizeDialog dialog = (FitSizeDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Same as the 10 preset elsewhere but with 16; the cursor is moved to the end of
                // the new text.
                dialog.value = 16;
                dialog.getBinding().sizeInput.setText(String.valueOf(dialog.value));
                dialog.getBinding().sizeInput.setSelection(dialog.getBinding().sizeInput.length());
                return;

            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) target;
                PremiumActivity.CREATOR creator = PremiumActivity.CREATOR;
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
                    // An earlier restore job that passes both checks is cancelled before
                    // restoreJob is overwritten, so restoreJob always refers to the latest job
                    // started.
                    if (runningJob != null && runningJob.isActive()) {
                        Job activeJob = premiumActivity.restoreJob;
                        Intrinsics.checkNotNull(activeJob);
                        if (activeJob.isCompleted()) {
                            Job jobToCancel = premiumActivity.restoreJob;
                            if (jobToCancel != null) {
                                jobToCancel.cancel(null);
                            }
                        }
                    }
                    (premiumActivity.restoreJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new PremiumActivity.RestoreCoroutine(premiumActivity, null))).start();
                    return;
                }
                break;
        }
    }

    public final int action;
    public final Object target;
}
