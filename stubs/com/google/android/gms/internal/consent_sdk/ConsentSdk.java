// Stand-in for the internal component holder of the User Messaging Platform SDK (not served here), under the name app/ffmpeg/ConsentSuccessHandler uses.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentSdk {
    private final Activity activity;

    private ConsentSdk(Activity activity) {
        this.activity = activity;
    }

    public static ConsentSdk get(Activity activity) {
        return new ConsentSdk(activity);
    }

    public ConsentInformation getConsentInformation() {
        return UserMessagingPlatform.getConsentInformation(activity);
    }

    public ConsentFormLoader getFormLoader() {
        return new ConsentFormLoader();
    }
}
