/*
 * Binder callback through which the app set service returns a Status and a zzc payload; zzo is one
 * implementation.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
    void zzb(Status status, com.google.android.gms.appset.zzc info) throws RemoteException;
}
