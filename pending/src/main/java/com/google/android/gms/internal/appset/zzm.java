package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import e8.o_2;

import f8.b_2;

import u8.j_2;

import z7.c_2;

public final class zzm implements o_2 {
    
    public final zzp zza;
    
    public zzm(zzp zza) {
        this.zza = zza;
    }
    
    @Override
    public final void accept(Object service, Object completionSource) throws RemoteException {
        zzp localClient = this.zza;
        b_2 gmsClient = (zzd) service;
        j_2 taskSource = (j_2) completionSource;
        
        zzg proxy = (zzg) gmsClient.getService();
        c_2 params = new c_2(null, null);
        // The result reaches the caller only through this callback.
        zzf callback = new zzo(localClient, taskSource);
        proxy.zzc(params, callback);
    }
}
