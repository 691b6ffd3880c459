/*
 * Serves two unrelated callbacks through a single `activity` object. The billing callback passes a
 * purchase query result to PurchaseRetryRunnable on the splash screen's UI thread, and only while
 * the screen is active. The critical-section callback schedules each transport context that the
 * store reports as active.
 */
package app.splash;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import kotlin.jvm.internal.Intrinsics;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import java.util.List;

import transport.WorkInitializer;

public final class PurchaseCallback implements PurchasesResponseListener, SynchronizationGuard.CriticalSection {
    public final Object activity;

    public PurchaseCallback(Object obj) {
        this.activity = obj;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (splashActivity.isActive()) {
            splashActivity.runOnUiThread(new PurchaseRetryRunnable(billingResult, list, splashActivity));
        }
    }

    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) this.activity;
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }
}
