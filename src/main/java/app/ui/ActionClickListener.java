/*
 * Handles clicks for two screens, chosen by type. Type 0 casts target to SelectMediaActivity and
 * closes the upgrade dialog before showing or loading a rewarded ad. Any other type casts it to
 * FormatDialog and toggles its checkbox, the name field and the checkbox image together. The cast
 * follows type, so target must match it or the click throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.binding.SelectMediaBinding;
import app.monetization.AdLoadCallback;
import app.monetization.AdState;
import app.monetization.AdStateHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays false unless a loaded ad exists.
        boolean adReady = false;
        switch (this.type) {
            case 0:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                Intrinsics.checkNotNullParameter(selectMediaActivity, "this$0");
                // The dialog is removed first in every case, even when no ad can be shown.
                selectMediaActivity.removeUpgradeDialog();
                // A loaded ad in AdStateHolder.instance is shown at once. Otherwise a new one is
                // requested, but only while the network is available.
                AdState adState = AdStateHolder.instance;
                if (adState != null && adState.ad != null) {
                    adReady = true;
                }
                // Without a loaded ad and without a network, nothing follows the dialog removal.
                if (adReady) {
                    selectMediaActivity.showRewardAd();
                } else if (selectMediaActivity.isNetworkAvailable()) {
                    AdState.AdCallback adCallback = selectMediaActivity.adCallback;
                    AdState state = AdStateHolder.instance;
                    if (state != null) {
                        // loading is set to false before the request is built.
                        state.loading = false;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        if (adCallback != null) {
                            // The callback hears of the start before the load call, which returns
                            // at once. The result arrives later through AdLoadCallback, which gets
                            // the state, the callback and true.
                            adCallback.onLoadStarted();
                        }
                        RewardedAd.load(state.context, "ca-app-pub-0000000000000000/0000000000", adRequest, new AdLoadCallback(state, adCallback, true));
                    } else if (adCallback != null) {
                        // With no AdState there is no context to load with, so failure is reported
                        // at once.
                        adCallback.onLoadFailed();
                    }
                }
                return;
            default:
                FormatDialog formatDialog = (FormatDialog) this.target;
                Intrinsics.checkNotNullParameter(formatDialog, "this$0");
                // Checking the box disables the name field and dims it to half opacity.
                // Unchecking restores full opacity and enables it.
                formatDialog.checked = !formatDialog.checked;
                // checked was flipped just above, so this tests the new state.
                if (formatDialog.checked) {
                    ((SelectMediaBinding) formatDialog.getBinding()).editName.setEnabled(false);
                    ((SelectMediaBinding) formatDialog.getBinding()).editName.setAlpha(0.5f);
                    ((SelectMediaBinding) formatDialog.getBinding()).checkboxImage.setImageResource(R.drawable.ic_baseline_check_box_24);
                    return;
                }
                ((SelectMediaBinding) formatDialog.getBinding()).editName.setAlpha(1.0f);
                ((SelectMediaBinding) formatDialog.getBinding()).editName.setEnabled(true);
                ((SelectMediaBinding) formatDialog.getBinding()).checkboxImage.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
                return;
        }
    }
}
