/*
 * Handles the Rate button. It closes the ask-rate dialog if the holder has one, then opens this
 * package's store page as a new task. Only when that start succeeds does it set the app-wide
 * adShowing flag and save the rated preference.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalravik.videocompressor.provider.VideoCompressorApplication;

import kotlin.jvm.internal.Ref;

/** "Rate" in the ask-rate dialog: closes the dialog and opens this app's store page. */
public final class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final Ref.ObjectRef<AlertDialog> dialog;

    public RateClickListener(Context context, Ref.ObjectRef<AlertDialog> dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The holder can be empty, and then there is no dialog to close.
        if (this.dialog.element != null) {
            this.dialog.element.dismiss();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName()));
            // The context need not be an activity, and starting from a non-activity context needs
            // this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            // No app-open ad when the user comes back from the store.
            VideoCompressorApplication.getInstance().adShowing = true;
            // This runs only after startActivity returns. If no app can open the link, the
            // exception skips the flag, and the failure is only printed.
            this.context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit().putBoolean("pref_goto_rate", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
