package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;

import app.analytics.a_2;

import u8.j_2;

import z7.b_2;
import z7.e_2;

final class zzo extends zze {
    
    public final j_2 zza;
    
    public zzo(zzp client, j_2 completionSource) {
        super();
        this.zza = completionSource;
    }
    
    @Override
    public final void zzb(Status status, e_2 info) {
        b_2 appSetId = null;
        if (info != null) {
            appSetId = new b_2(info.g, info.h);
        }
        
        j_2 source = this.zza;
        if (status.a()) {
            source.a.p(appSetId);
        } else {
            d8.b_2 exception = a_2.c(status);
            source.a.o(exception);
        }
    }
}
