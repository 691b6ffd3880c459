// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (Google DataTransport), whose fields the served class keeps private: its event store and client health metrics store.
package transport;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class Uploader {
    public final EventStore eventStore;
    public ClientHealthMetricsStore clientHealthMetricsStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
