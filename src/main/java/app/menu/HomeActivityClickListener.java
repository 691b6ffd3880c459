/*
 * Click handler that first dismisses the HomeActivity dialog and then runs an optional callback; a
 * null callback makes the click only close the dialog.
 */
package app.menu;

import android.view.View;

import com.dalravik.videocompressor.ui.HomeActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Function0 callback;

    public HomeActivityClickListener(HomeActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        Function0 function0 = callback;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // Dismissal comes before the callback, so the callback runs with the dialog already
        // closed.
        homeActivity.dismissDialog();
        if (function0 != null) {
            function0.invoke();
        }
    }
}
