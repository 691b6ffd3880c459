/*
 * Handles back buttons on four screens and the confirm button of a rename dialog, with target cast
 * per mode. Each back branch goes through the activity's OnBackPressedDispatcher, so an enabled
 * back callback takes the press before the default behaviour. The rename branch checks the typed
 * name. On failure it shows a toast and keeps the dialog open. Otherwise it passes the name and
 * the dialog's checked flag to its listener and closes the dialog.
 */
package app.ui.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ui.FormatDialog;
import app.media.util.AdManager;
import kotlin.jvm.internal.Intrinsics;

import com.dalravik.videocompressor.ui.adapter.ProdActivity;
import com.dalravik.videocompressor.ui.my_studio.StudioActivity;
import com.dalravik.videocompressor.ui.setting.SettingActivity;
import com.dalravik.videocompressor.ui.video_compressor.VideoCompressorActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import java.util.Iterator;
import java.util.Locale;

/**
 * Modes 0 to 3 run the system back (onBackPressed) on the matching activity. Any other value confirms a rename in a
 * FormatDialog.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public NavClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final ProdActivity activity = (ProdActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                final StudioActivity activity = (StudioActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 2: {
                final SettingActivity activity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3: {
                final VideoCompressorActivity activity = (VideoCompressorActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                final FormatDialog formatDialog = (FormatDialog) target;
                Intrinsics.checkNotNullParameter(formatDialog, "this$0");
                // Only a zero-length name counts as empty; a name of spaces passes here and goes
                // on to the character test.
                if (!TextUtils.isEmpty(formatDialog.getBinding().editName.getText().toString())) {
                    String fileName = formatDialog.getBinding().editName.getText().toString();
                    Intrinsics.checkNotNullParameter(fileName, "input");
                    // Reject names containing any of the special characters
                    boolean hasSpecialCharacter = false;
                    Iterator<String> iterator = AdManager.specialCharacters.iterator();
                    while (iterator.hasNext()) {
                        String character = iterator.next();
                        // The name is lower-cased with Locale.ROOT before each comparison, so
                        // upper-case letters match lower-case entries. Example: if the list held
                        // "a", the name "DATA" becomes "data" and is rejected. The entries
                        // themselves are not lower-cased.
                        String lowerName = fileName.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        Intrinsics.checkNotNullExpressionValue(character, "i");
                        if (lowerName.contains(character)) {
                            hasSpecialCharacter = true;
                            break;
                        }
                    }

                    // A rejected name leaves the dialog open and onRename uncalled.
                    if (hasSpecialCharacter) {
                        Activity activity = formatDialog.activity;
                        Toast.makeText(activity, activity.getString(R.string.msg_input_special_character), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // onRename is called before dismiss. The name is read again from editName, so
                    // it is the text just checked.
                    formatDialog.listener.onRename(formatDialog.getBinding().editName.getText().toString(), formatDialog.checked);
                    formatDialog.dismiss();
                    return;
                }
                Activity activity = formatDialog.activity;
                // Empty input shows this toast and keeps the dialog open.
                Toast.makeText(activity, activity.getString(R.string.msg_input_file_name), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
