// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (Google DataTransport), which keeps most members named here private and has no public constructor: the members the merged app callbacks name.
package transport;

import android.util.Log;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Collections;

public class SQLiteEventStore {
    /** The protobuf encoding. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    /** Its wall clock. */
    public Clock wallClock = System::currentTimeMillis;

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        Log.d("SQLiteEventStore", count + " events dropped from " + logSource + ": " + reason);
    }

    /** No event is ever stored here, so no context has pending events. */
    public Iterable<TransportContext> loadActiveContexts() {
        return Collections.emptyList();
    }

    /** SQLiteEventStore.Function. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** SQLiteEventStore.Metadata (key, value). */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
