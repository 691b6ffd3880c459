/*
 * Handles a button click whose meaning is fixed by an action code given with the target: code 0
 * leaves PremiumActivity, and any other code puts a preset size of 10 into FitSizeDialog's size
 * field.
 */
package callbacks;

import android.view.View;

import com.dalravik.videocompressor.ui.premium.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

import dialogs.FitSizeDialog;

import app.media.util.AdManager;

public final class PremiumActionClickListener
        implements View.OnClickListener {

    public PremiumActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                // target must match the action code, or the cast throws ClassCastException.
                FitSizeDialog dialog = (FitSizeDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // value is set before the text because the text is built from it; setSelection
                // after setText puts the cursor at the end, index 2 for "10".
                dialog.value = 10;
                dialog.getBinding().sizeInput.setText(String.valueOf(dialog.value));
                dialog.getBinding().sizeInput.setSelection(dialog.getBinding().sizeInput.length());
                return;

            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // With openPremiumExtra an interstitial is shown before going home; otherwise only
                // the system back (handleBackPress) runs.
                if (premiumActivity.openPremiumExtra) {
                    AdManager.showInterstitial(premiumActivity, premiumActivity.getInterstitialInterval());
                    premiumActivity.goToHome();
                    return;
                } else {
                    premiumActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
        }
    }

    public final int action;
    public final Object target;
}
