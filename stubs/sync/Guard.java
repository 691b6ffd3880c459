// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (Google DataTransport, not served here), under the name app/ffmpeg/ConsentSuccessHandler uses.
package sync;

public interface Guard {
    /** SynchronizationGuard.CriticalSection. */
    interface CriticalSection<T> {
        T createRequest();
    }
}
