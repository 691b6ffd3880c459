package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalravik.videocompressor.ui.HomeActivity;

import functions.Function1;

import internal.Intrinsics;

import lambdas.Lambda;

import lang.Unit;

/**
 * Expects a non-null Boolean; a null argument throws on unboxing. When true, the pro-ad flag is
 * saved first. The pro screen opens whether the argument is true or false.
 */
public final class ProAdClosedAction extends Lambda implements Function1 {
    public final HomeActivity activity;

    public ProAdClosedAction(HomeActivity homeActivity) {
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
            // apply() writes in the background, so opening the pro screen does not wait for the
            // disk write.
            sharedPreferences.edit().putBoolean("pref_show_ad_pro", true).apply();
        }
        HomeActivity homeActivity = this.activity;
        int companion = HomeActivity.COMPANION;
        homeActivity.openProScreen();
        return Unit.a;
    }
}
