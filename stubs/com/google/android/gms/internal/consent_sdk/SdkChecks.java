// Stand-in for the internal thread check of the User Messaging Platform SDK (not served here).
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class SdkChecks {
    private SdkChecks() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread.");
        }
    }
}
