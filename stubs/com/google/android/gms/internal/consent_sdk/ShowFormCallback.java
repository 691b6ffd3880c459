// Stand-in for the internal load-then-show callback of the User Messaging Platform SDK (not served here).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/** Shows the loaded form; its dismissal goes to the listener. */
public final class ShowFormCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    private final Activity activity;
    private final ConsentForm.OnConsentFormDismissedListener listener;

    public ShowFormCallback(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(activity, listener);
    }
}
