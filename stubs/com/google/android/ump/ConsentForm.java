// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform, not served here).
package com.google.android.ump;

/** No form is ever needed here; only its dismissal listener is used. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** {@code formError} is null when the form closed normally or none was needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
