/*
 * Applies a purchase query result on the UI thread. A failed or empty query adds one to the
 * activity's counter, and the second such result stores "not pro" and calls `handleNotPro`, but
 * only before the splash completes. A successful query with purchases stores "pro", marks the ad
 * flow done and continues the splash flow, again only before the splash completes.
 */
package app.splash;

import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import java.util.List;
import java.util.Objects;

public final class PurchaseRetryRunnable implements Runnable {

    public final SplashActivity activity;
    public final BillingResult billingResult;
    public final List purchases;

    public PurchaseRetryRunnable(BillingResult billingResult, List purchases, SplashActivity splashActivity) {
        this.billingResult = billingResult;
        this.purchases = purchases;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        BillingResult result = this.billingResult;
        List list = this.purchases;
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(result, "$billingResult");
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // A response code other than 0 (the billing library's OK), or an empty list, counts as a
        // failure.
        if (result.getResponseCode() != 0 || list.isEmpty()) {
            int count = splashActivity.emptyPurchaseQueryCount + 1;
            splashActivity.emptyPurchaseQueryCount = count;
            // The counter always goes up, but a completed splash ignores the result. Otherwise
            // only the second failure acts: a count of 1 or 3 returns without change.
            if (splashActivity.isCompleted || count != 2) {
                return;
            }
            SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("video_maker_preference", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("pref_is_pro", false).apply();
            SplashActivity.handleNotPro(splashActivity);
            return;
        }
        list.size();
        Objects.toString(list.get(0));
        // A success after completion changes nothing, so pro status is written only while the
        // splash is still running.
        if (splashActivity.isCompleted) {
            return;
        }
        SharedPreferences proPreferences = splashActivity.getSharedPreferences("video_maker_preference", 0);
        Intrinsics.checkNotNullExpressionValue(proPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        proPreferences.edit().putBoolean("pref_is_pro", true).apply();
        // Marks the ad flow done before continueFlow, so continuing the flow does not wait for an
        // ad.
        splashActivity.adFlowCompleted = true;
        splashActivity.continueFlow();
    }
}
