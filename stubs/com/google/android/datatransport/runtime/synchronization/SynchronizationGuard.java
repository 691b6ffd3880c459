// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (transport-runtime, not served here).
package com.google.android.datatransport.runtime.synchronization;

/** Runs work while holding the event store's lock; here only the unit of work is needed. */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
