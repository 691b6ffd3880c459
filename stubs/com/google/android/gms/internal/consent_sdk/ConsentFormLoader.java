// Stand-in for the internal consent form loader of the User Messaging Platform SDK (not served here).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** No consent form is ever available here, so a load ends in the failure listener. */
public final class ConsentFormLoader {
    public void load(UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener) {
        failureListener.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No available form can be built."));
    }
}
