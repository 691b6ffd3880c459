// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore (transport-runtime, not served here).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

/** The store of the transport's own health counters. */
public interface ClientHealthMetricsStore {
    ClientMetrics loadClientMetrics();
}
