/*
 * Client proxy for the IAppSetService binder: zzc writes the params and then the callback into a
 * Parcel from zza() and sends it through zzb with transaction code 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza {
    public zzg(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }
    
    public final void zzc(com.google.android.gms.appset.zza params, zzf callback) throws RemoteException {
        Parcel data = zza();
        zzc.zzb(data, params);
        zzc.zzc(data, callback);
        zzb(1, data);
    }
}
