// Stand-in for com.google.android.datatransport.runtime.firebase.transport.ClientMetrics (transport-runtime, not served here).
package com.google.android.datatransport.runtime.firebase.transport;

/** A snapshot of the transport's health counters; nothing here reads its contents. */
public final class ClientMetrics {
}
