/*
 * Callback taking a Boolean. When the value is true, it records pref_show_ad_pro in the private
 * video_maker_preference store; in every case it then opens the premium screen on HomeActivity.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalravik.videocompressor.ui.HomeActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ProAdClosedAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final HomeActivity activity;

    public ProAdClosedAction(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public Unit invoke(Boolean shouldMark) {
        // A null Boolean would throw here when unboxed, so callers must pass true or false.
        if (shouldMark.booleanValue()) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
            // apply writes asynchronously, so openPremium may run before the flag reaches disk.
            sharedPreferences.edit().putBoolean("pref_show_ad_pro", true).apply();
        }
        HomeActivity homeActivity = this.activity;
        homeActivity.openPremium();
        return Unit.INSTANCE;
    }
}
