package app.splash;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import java.util.List;

import k5.q_2;

public final class PurchaseCallback implements q2.i_2, m5.b_2.a_2 {
    public final Object activity;

    public PurchaseCallback(Object obj) {
        this.activity = obj;
    }

    @Override
    public void b(q2.e_2 billingResult, List list) {
        SplashActivity splashActivity = (SplashActivity) this.activity;
        q4.b_2.o(splashActivity, "this$0");
        q4.b_2.o(billingResult, "billingResult");
        q4.b_2.o(list, "list");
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
