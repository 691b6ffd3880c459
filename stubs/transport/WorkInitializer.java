// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer (Google DataTransport), whose fields the served class keeps private.
package transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public final class WorkInitializer {
    /** The event store. */
    public final SQLiteEventStore store;
    /** The work scheduler. */
    public final WorkScheduler scheduler;

    public WorkInitializer(SQLiteEventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
