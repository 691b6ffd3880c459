// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (Google DataTransport, not served here), under the name app/ffmpeg/ConsentSuccessHandler uses.
package scheduling;

import transport.TransportRequest;

public final class UploadScheduler {
    public final EventStore eventStore;

    public UploadScheduler(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    /** The event store: loadBatch. */
    public interface EventStore {
        Iterable<?> load(TransportRequest request);
    }
}
