package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalravik.videocompressor.ui.HomeActivity;
import com.dalravik.videocompressor.ui.setting.SettingActivity;

import functions.Function1;

import internal.Intrinsics;

import lambdas.Lambda;

import lang.Unit;

/**
 * Expects a non-null Boolean; a null argument throws on unboxing. When true, the settings-ad flag
 * is saved first. SettingActivity opens in both cases.
 */
public final class SettingsLaunchAction extends Lambda implements Function1 {
    public final HomeActivity activity;

    public SettingsLaunchAction(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public Object l(Object object) {
        Boolean shouldMark = (Boolean)object;
        if (shouldMark.booleanValue()) {
            Context context = this.activity;
            Intrinsics.o(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.n(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            // apply() writes in the background, so the activity launch below does not wait for the
            // disk write.
            sharedPreferences.edit().putBoolean("pref_show_full_ad_setting", true).apply();
        }
        Context context = this.activity;
        Intrinsics.o(context, "context");
        context.startActivity(new Intent(context, SettingActivity.class));
        return Unit.a;
    }
}
