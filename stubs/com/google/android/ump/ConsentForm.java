// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform, not served here).
package com.google.android.ump;

import android.app.Activity;

/** No form is ever needed here. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /** {@code formError} is null when the form closed normally or none was needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
