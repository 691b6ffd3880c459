// Stand-in for com.google.firebase.remoteconfig.internal.ConfigStorageClient (Firebase Remote Config, not served here).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public final class ConfigStorageClient {
    public Context context;
    public String fileName;
}
