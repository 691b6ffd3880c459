/*
 * Callback taking a Boolean. When the value is true, it sets pref_show_full_ad_setting in the
 * private video_maker_preference store, then it always starts SettingActivity from HomeActivity.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalravik.videocompressor.ui.HomeActivity;
import com.dalravik.videocompressor.ui.setting.SettingActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SettingsLaunchAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final HomeActivity activity;

    public SettingsLaunchAction(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public Unit invoke(Boolean shouldMark) {
        if (shouldMark.booleanValue()) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            // Mode 0 is Context.MODE_PRIVATE, and the file name matches the one ProAdClosedAction
            // writes, so both flags share one preferences store.
            SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("pref_show_full_ad_setting", true).apply();
        }
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // The activity serves as the context, so SettingActivity opens in the current task with no
        // extra intent flags; the asynchronous flag write above need not finish first.
        context.startActivity(new Intent(context, SettingActivity.class));
        return Unit.INSTANCE;
    }
}
