/*
 * Adapts one `target` object to five callback interfaces, and each method casts `target` to the
 * type it needs before forwarding to it. The consent callback decides whether the splash screen
 * loads an ad or ends the ad step at once. The activity-result callback reopens the compressor
 * screen. The other methods pass a DRM error to a dispatcher, turn cursor rows into dropped-event
 * records, or convert a time to a FLAC sample number.
 */
package app.splash;

import android.database.Cursor;
import android.util.Log;

import app.ffmpeg.ConsentManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dalravik.videocompressor.ui.splash.SplashActivity;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;
import transport.SQLiteEventStore;
import ui.converter.VideoConverterFragment;

public final class ProxyCallback
    implements ConsentManager.ConsentStatusListener, ActivityResultCallback<ActivityResult>, SQLiteEventStore.Function,
        Consumer<DrmSessionEventListener.EventDispatcher>, exoplayer.BinarySearchSeeker.SeekTimestampConverter {
    /**
     * The object the called method works on; its runtime type must match that method's cast.
     */
    public final Object target;

    public ProxyCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdated(FormError error) {
        SplashActivity activity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        String tag = activity.tag;
        StringBuilder sb = new StringBuilder();
        sb.append("lfffff fffff ");
        ConsentManager consentManager = activity.googleMobileAdsConsentManager;
        // Mirrors a Kotlin lateinit check: an unset manager raises
        // UninitializedPropertyAccessException, so the `throw null` is never reached.
        if (consentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
            throw null;
        }
        sb.append(consentManager.getConsentInformation().canRequestAds());
        Log.w(tag, sb.toString());

        boolean canRequestAds = false;
        if (error != null) {
            if (error.getErrorCode() == 3) {
                canRequestAds = true;
            }
            Log.w(activity.tag, error.getErrorCode() + ": " + error.getMessage());
        }
        ConsentManager manager = activity.googleMobileAdsConsentManager;
        if (manager != null) {
            if (manager.getConsentInformation().canRequestAds()) {
                canRequestAds = true;
            }
            if (canRequestAds) {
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
        Intrinsics.checkNotNullParameter(videoConverterFragment, "this$0");
        if (videoConverterFragment.isAdded()) {
            videoConverterFragment.openCompressor(videoConverterFragment.compressModels);
        }
    }

    @Override
    public void accept(DrmSessionEventListener.EventDispatcher dispatcher) {
        // Needs an Exception as target and reports it as a DRM session manager error to each
        // dispatcher it is given.
        Exception exc = (Exception) this.target;
        dispatcher.drmSessionManagerError(exc);
    }

    @Override
    public Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        // static field read; the value is unused
        Encoding staticValue = SQLiteEventStore.PROTOBUF_ENCODING;
        // Fails with a NullPointerException before the loop when the target is null.
        eventStore.getClass();
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public long timeUsToTargetTime(long value) {
        return ((FlacStreamMetadata) target).getSampleNumber(value);
    }
}
