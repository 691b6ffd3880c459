// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer (Google DataTransport, not served here).
package k5;

public final class q_2 {
    /** The event store. */
    public final l5.w_2 b;
    /** The work scheduler. */
    public final s_2 c;

    public q_2(l5.w_2 store, s_2 scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
