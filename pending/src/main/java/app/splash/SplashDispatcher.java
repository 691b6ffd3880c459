package app.splash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import java.util.List;

import q2.j_2;

public final class SplashDispatcher implements j_2, b7.h_2.a_2, u5.j_2, va.f_2.a_2 {

    public static final SplashDispatcher VARIANT_0 = new SplashDispatcher(0);

    public static final SplashDispatcher VARIANT_1 = new SplashDispatcher(1);

    public static final SplashDispatcher VARIANT_2 = new SplashDispatcher(2);

    public static final SplashDispatcher VARIANT_3 = new SplashDispatcher(3);

    public static final SplashDispatcher VARIANT_4 = new SplashDispatcher(4);

    @Override
    public void a(q2.e_2 billingResult, List list) {
        // static field read; the value is unused
        int initMarker = SplashActivity.INIT_MARKER;
        q4.b_2.o(billingResult, "billingResult");
    }

    @Override
    public u5.g_2[] c() {
        switch (variant) {
            case 2:
                return new u5.g_2[]{new v5.a_2()};
            default:
                return new u5.g_2[]{new c6.a_2()};
        }
    }

    @Override
    public String d(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
                : "";
    }

    @Override
    public void e(Object obj) {
        ((t5.c_2) obj).H();
    }

    public SplashDispatcher(int variant) {
        this.variant = variant;
    }

    public final int variant;

}
