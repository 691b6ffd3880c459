/*
 * Function0 that sends the user to this app's system details settings page, with a toast asking
 * for read storage permission. It then flags HomeActivity so the activity knows a settings prompt
 * was shown.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalravik.videocompressor.ui.HomeActivity;
import com.videoeditor.reducesizevideo.videocompressor.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PermissionSettingsAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public PermissionSettingsAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Toast.makeText(this.activity, this.activity.getString(R.string.please_grant_read_external_storage), Toast.LENGTH_SHORT).show();
        // Uri.fromParts builds a package:<packageName> URI, which the settings action uses to
        // select this app's page.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        this.activity.setShowSettingsPrompt(true);
        return Unit.INSTANCE;
    }
}
