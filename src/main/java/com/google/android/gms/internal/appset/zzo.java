/*
 * Completes the task from zzm with the service's reply. A non-null zzc payload becomes an
 * AppSetIdInfo built from its zzb and zza values; a successful status sets that as the result,
 * possibly null, and any other status sets an ApiException from AnalyticsUtils.toApiException. A
 * TaskCompletionSource completes only once, so a second zzb call would throw.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.analytics.AnalyticsUtils;

final class zzo extends zze {
    
    public final TaskCompletionSource zza;
    
    public zzo(zzp client, TaskCompletionSource completionSource) {
        super();
        this.zza = completionSource;
    }
    
    @Override
    public final void zzb(Status status, com.google.android.gms.appset.zzc info) {
        AppSetIdInfo appSetId = null;
        if (info != null) {
            appSetId = new AppSetIdInfo(info.zzb(), info.zza());
        }
        
        TaskCompletionSource source = this.zza;
        if (status.isSuccess()) {
            source.setResult(appSetId);
        } else {
            ApiException exception = AnalyticsUtils.toApiException(status);
            source.setException(exception);
        }
    }
}
