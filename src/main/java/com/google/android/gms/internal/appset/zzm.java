/*
 * Remote call run against the connected app set client: accept takes the zzd client and a
 * TaskCompletionSource, builds a zza request with both arguments null, wraps the source in a zzo
 * callback and sends both through the zzg proxy. The task completes later, when the service calls
 * zzo.zzb.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzm implements RemoteCall {
    
    public final zzp zza;
    
    public zzm(zzp zza) {
        this.zza = zza;
    }
    
    @Override
    public final void accept(Object service, Object completionSource) throws RemoteException {
        zzp localClient = this.zza;
        // service must be a zzd whose getService returns a zzg, or these casts throw
        // ClassCastException.
        GmsClient gmsClient = (zzd) service;
        TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
        
        zzg proxy = (zzg) gmsClient.getService();
        com.google.android.gms.appset.zza params = new com.google.android.gms.appset.zza(null, null);
        zzf callback = new zzo(localClient, taskSource);
        proxy.zzc(params, callback);
    }
}
