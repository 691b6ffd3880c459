package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import z7.e_2;

/**
 * Binder callback that receives a status and a result. info may be null.
 */
public interface zzf extends IInterface {
    void zzb(Status status, e_2 info) throws RemoteException;
}
