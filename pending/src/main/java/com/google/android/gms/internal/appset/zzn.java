package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import d8.a_2;

import e8.l_2;

import f8.d_2;

final class zzn extends a_2.a_3 {
    
    public zzn() {}
    
    @Override
    public final a_2.f_2 buildClient(Context context, Looper looper, 
            d_2 clientSettings, Object options, 
            e8.d_2 connectionCallbacks, l_2 connectionListener) {
        a_2.d_2.c_2 settings = (a_2.d_2.c_2) options;
        return new zzd(context, looper, clientSettings, connectionCallbacks, connectionListener);
    }
}
