/*
 * Acts either as a transport critical section that loads the event batch for a context, or as the
 * consent-update success listener that decides whether a consent form must be shown. On success it
 * reports completion at once when ads can already be requested. Otherwise it loads a form and
 * routes both the form's dismissal and any load error to the same ConsentGatheringListener.
 */
package app.ffmpeg;

import android.app.Activity;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.internal.consent_sdk.ConsentFormLoader;
import com.google.android.gms.internal.consent_sdk.ConsentSdk;
import com.google.android.gms.internal.consent_sdk.SdkChecks;
import com.google.android.gms.internal.consent_sdk.ShowFormCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import kotlin.jvm.internal.Intrinsics;
import transport.Uploader;

/**
 * The fields hold an Uploader and a TransportContext for execute, or an Activity and
 * a ConsentStatusListener for consent success. Using the wrong pair throws ClassCastException.
 */
public final class ConsentSuccessHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final Object listener;

    public ConsentSuccessHandler(Object target, Object listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public Object execute() {
        Uploader source = (Uploader) this.target;
        TransportContext request = (TransportContext) this.listener;
        // The batch loaded for this context from the uploader's event store becomes the result of
        // the critical section.
        return source.eventStore.loadBatch(request);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.target;
        ConsentManager.ConsentStatusListener listener = (ConsentManager.ConsentStatusListener) this.listener;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");

        ConsentGatheringListener gatheringListener = new ConsentGatheringListener(listener);
        ConsentForm.OnConsentFormDismissedListener callback = gatheringListener;

        // Consent is already sufficient: report completion without showing a form
        if (ConsentSdk.get(activity).getConsentInformation().canRequestAds()) {
            // A null error reports completion with no failure.
            gatheringListener.onConsentFormDismissed(null);
        } else {
            ConsentFormLoader loader = ConsentSdk.get(activity).getFormLoader();
            SdkChecks.check();
            // The method reference sends a form-load error to the same listener, so both outcomes
            // end in onConsentFormDismissed.
            loader.load(new ShowFormCallback(activity, gatheringListener), callback::onConsentFormDismissed);
        }
    }
}
