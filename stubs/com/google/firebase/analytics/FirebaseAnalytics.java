// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Events go to android.util.Log under the tag "FirebaseAnalytics"; nothing is sent. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: " + name + (params == null ? "" : ", params: " + params));
    }
}
