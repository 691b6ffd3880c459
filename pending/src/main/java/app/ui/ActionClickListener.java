package app.ui;

import android.view.View;

import app.binding.SelectMediaBinding;
import app.dialog.FormatDialog;
import app.monetization.AdLoadCallback;
import app.monetization.AdManager;
import app.monetization.AdState;

import com.dalravik.videocompressor.ui.select_media.SelectMediaActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

/**
 * When type is 0, target must be a SelectMediaActivity. Any other type expects a FormatDialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.type) {
            case 0:
                SelectMediaActivity selectMediaActivity = (SelectMediaActivity) this.target;
                int i2 = SelectMediaActivity.DEFAULT_INDEX;
                q4.b_2.o((Object) selectMediaActivity, "this$0");
                selectMediaActivity.removeUpgradeDialog();
                // A loaded ad in AdManager.state is shown at once. Otherwise a new one is
                // requested, but only while the network is available.
                AdState adState = AdManager.state;
                if (adState != null && adState.ad != null) {
                    i = 1;
                }
                if (i != 0) {
                    selectMediaActivity.showRewardAd();
                } else if (selectMediaActivity.isNetworkAvailable()) {
                    AdState.AdCallback adCallback = selectMediaActivity.adCallback;
                    AdState state = AdManager.state;
                    if (state != null) {
                        state.loading = false;
                        e7.f_2.a_2 builder = new e7.f_2.a_2();
                        e7.f_2 adRequest = new e7.f_2(builder);
                        if (adCallback != null) {
                            // The caller hears about the start before the load request is made.
                            adCallback.onLoadStarted();
                        }
                        w7.c_2.load(state.context, "ca-app-pub-0000000000000000/0000000000", adRequest, new AdLoadCallback(state, adCallback, true));
                    } else if (adCallback != null) {
                        adCallback.onLoadFailed();
                    }
                }
                return;
            default:
                FormatDialog formatDialog = (FormatDialog) this.target;
                q4.b_2.o((Object) formatDialog, "this$0");
                // Checking the box disables the action view and dims it to half opacity.
                // Unchecking restores full opacity and enables it.
                formatDialog.checked = !formatDialog.checked;
                if (formatDialog.checked) {
                    ((SelectMediaBinding) formatDialog.getBinding()).actionView.setEnabled(false);
                    ((SelectMediaBinding) formatDialog.getBinding()).actionView.setAlpha(0.5f);
                    ((SelectMediaBinding) formatDialog.getBinding()).checkboxImage.setImageResource(R.drawable.ic_baseline_check_box_24);
                    return;
                }
                ((SelectMediaBinding) formatDialog.getBinding()).actionView.setAlpha(1.0f);
                ((SelectMediaBinding) formatDialog.getBinding()).actionView.setEnabled(true);
                ((SelectMediaBinding) formatDialog.getBinding()).checkboxImage.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
                return;
        }
    }
}
