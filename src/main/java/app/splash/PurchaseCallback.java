package app.splash;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import kotlin.jvm.internal.Intrinsics;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import java.util.List;

import k5.q_2;

public final class PurchaseCallback implements PurchasesResponseListener, m5.b_2.a_2 {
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
    public Object a() {
        q_2 initializer = (q_2) this.activity;
        for (e5.q_2 context : initializer.b.o()) {
            initializer.c.a(context, 1);
        }
        return null;
    }
}
