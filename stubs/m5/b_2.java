// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (Google DataTransport, not served here).
package m5;

public interface b_2 {
    /** SynchronizationGuard.CriticalSection. */
    interface a_2<T> {
        T a();
    }
}
