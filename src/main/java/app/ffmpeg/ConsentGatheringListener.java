/*
 * Forwards the result of a dismissed consent form to a ConsentStatusListener, which must also be a
 * ProxyCallback.
 */
package app.ffmpeg;

import app.splash.ProxyCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentGatheringListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager.ConsentStatusListener listener;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The error is passed on unchanged; the null sent when no form was needed is forwarded as
        // is.
        ConsentManager.ConsentStatusListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");

        ((ProxyCallback) listener).onConsentInfoUpdated(formError);
    }

    public ConsentGatheringListener(ConsentManager.ConsentStatusListener listener) {
        this.listener = listener;
    }
}
