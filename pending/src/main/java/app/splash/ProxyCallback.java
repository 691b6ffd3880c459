package app.splash;

import android.database.Cursor;
import android.util.Log;

import app.ffmpeg.ConsentManager;

import com.dalravik.videocompressor.ui.splash.SplashActivity;

import l5.w_2;
import ui.converter.VideoConverterFragment;

public final class ProxyCallback
    implements ConsentManager.ConsentStatusListener, androidx.activity.result.b_2, w_2.b_2, b7.h_2.a_2, u5.a_2.d_2 {
    public final Object target;

    public ProxyCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onConsentInfoUpdated(w9.e_2 error) {
        SplashActivity activity = (SplashActivity) this.target;
        // static field read; the value is unused
        int initMarker = SplashActivity.INIT_MARKER;
        q4.b_2.o(activity, "this$0");

        String tag = activity.tag;
        StringBuilder sb = new StringBuilder();
        sb.append("lfffff fffff ");
        ConsentManager consentManager = activity.googleMobileAdsConsentManager;
        if (consentManager == null) {
            q4.b_2.J("googleMobileAdsConsentManager");
            throw null;
        }
        sb.append(consentManager.consentInformation.canRequestAds());
        Log.w(tag, sb.toString());

        int canRequestAdsAfter = 0;
        if (error != null) {
            if (error.a == 3) {
                canRequestAdsAfter = 1;
            }
            Log.w(activity.tag, error.a + ": " + error.b);
        }
        ConsentManager consentManager2 = activity.googleMobileAdsConsentManager;
        if (consentManager2 != null) {
            if (consentManager2.consentInformation.canRequestAds()) {
                canRequestAdsAfter = 1;
            }
            if (canRequestAdsAfter != 0) {
                Log.w(activity.tag, "start load ad");
                activity.loadAd();
                return;
            }
            activity.loadAd();
            return;
        }
        q4.b_2.J("googleMobileAdsConsentManager");
        throw null;
    }

    @Override
    public void b(Object obj) {
        VideoConverterFragment videoConverterFragment = (VideoConverterFragment) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        // static field read; the value is unused
        int initMarker = VideoConverterFragment.INIT_MARKER;
        q4.b_2.o(videoConverterFragment, "this$0");
        if (videoConverterFragment.isAdded()) {
            videoConverterFragment.handlePendingItem(videoConverterFragment.pendingItem);
        }
    }

    @Override
    public void e(Object obj) {
        Exception exc = (Exception) this.target;
        ((t5.c_2) obj).r(exc);
    }

    @Override
    public Object apply(Object obj) {
        w_2 eventStore = (w_2) this.target;
        Cursor cursor = (Cursor) obj;
        // static field read; the value is unused
        b5.b_2 staticValue = w_2.l;
        eventStore.getClass();
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.e(count, h5.c_2.a_2.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public long a(long value) {
        return ((b7.i_2) target).g(value);
    }
}
