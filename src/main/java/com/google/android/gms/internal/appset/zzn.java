/*
 * Builder that creates the zzd client for this API. buildClient casts options to NoOptions, so any
 * other options object throws ClassCastException; context, looper, settings and both listeners go
 * straight into the zzd constructor, and the options are not forwarded.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class zzn extends Api.AbstractClientBuilder {
    
    public zzn() {}
    
    @Override
    public final Api.Client buildClient(Context context, Looper looper, 
            ClientSettings clientSettings, Object options, 
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionListener) {
        Api.ApiOptions.NoOptions settings = (Api.ApiOptions.NoOptions) options;
        return new zzd(context, looper, clientSettings, connectionCallbacks, connectionListener);
    }
}
