// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (Google DataTransport, not served here): the members the merged app callbacks name.
package l5;

import android.util.Log;

import java.util.Collections;

public class w_2 {
    /** The protobuf encoding. */
    public static final b5.b_2 l = new b5.b_2("proto");

    /** Its wall clock. */
    public Clock h = System::currentTimeMillis;

    /** recordLogEventDropped. */
    public void e(long count, h5.c_2.a_2 reason, String logSource) {
        Log.d("SQLiteEventStore", count + " events dropped from " + logSource + ": " + reason);
    }

    /** loadActiveContexts: no event is ever stored here, so no context has pending events. */
    public Iterable<e5.q_2> o() {
        return Collections.emptyList();
    }

    public interface Clock {
        long a();
    }

    /** SQLiteEventStore.Function. */
    public interface b_2<T, U> {
        U apply(T input);
    }

    /** SQLiteEventStore.Metadata (key, value). */
    public static final class c_2 {
        public final String key;
        public final String value;

        public c_2(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
