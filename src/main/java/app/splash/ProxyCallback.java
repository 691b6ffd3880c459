package app.splash;

import android.database.Cursor;
import android.util.Log;

import app.ffmpeg.ConsentManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dalravik.videocompressor.ui.splash.SplashActivity;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;
import l5.w_2;
import ui.converter.VideoConverterFragment;

public final class ProxyCallback
    implements ConsentManager.ConsentStatusListener, ActivityResultCallback<ActivityResult>, w_2.b_2,
        Consumer<DrmSessionEventListener.EventDispatcher>, exoplayer.BinarySearchSeeker.SeekTimestampConverter {
    public final Object target;

    public ProxyCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onConsentInfoUpdated(FormError error) {
        SplashActivity activity = (SplashActivity) this.target;
        // static field read; the value is unused
        int initMarker = SplashActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        String tag = activity.tag;
        StringBuilder sb = new StringBuilder();
        sb.append("lfffff fffff ");
        ConsentManager consentManager = activity.googleMobileAdsConsentManager;
        if (consentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
            throw null;
        }
        sb.append(consentManager.getConsentInformation().canRequestAds());
        Log.w(tag, sb.toString());

        int canRequestAdsAfter = 0;
        if (error != null) {
            if (error.getErrorCode() == 3) {
                canRequestAdsAfter = 1;
            }
            Log.w(activity.tag, error.getErrorCode() + ": " + error.getMessage());
        }
        ConsentManager consentManager2 = activity.googleMobileAdsConsentManager;
        if (consentManager2 != null) {
            if (consentManager2.getConsentInformation().canRequestAds()) {
                canRequestAdsAfter = 1;
            }
            if (canRequestAdsAfter != 0) {
                Log.w(activity.tag, "start load ad");
                activity.loadAd();
                return;
            }
            // No ads may be requested: the app-open ad step ends at once, with no ad.
            activity.adFinished = true;
            activity.onAdFinished();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
        throw null;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        VideoConverterFragment videoConverterFragment = (VideoConverterFragment) this.target;
        // static field read; the value is unused
        int initMarker = VideoConverterFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(videoConverterFragment, "this$0");
        if (videoConverterFragment.isAdded()) {
            videoConverterFragment.openCompressor(videoConverterFragment.compressModels);
        }
    }

    @Override
    public void accept(DrmSessionEventListener.EventDispatcher obj) {
        Exception exc = (Exception) this.target;
        obj.drmSessionManagerError(exc);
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
    public long timeUsToTargetTime(long value) {
        return ((FlacStreamMetadata) target).getSampleNumber(value);
    }
}
