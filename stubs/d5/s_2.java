// Stand-in for com.google.android.datatransport.cct.internal.LogResponse.fromJson (Google DataTransport, not served here).
package d5;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class s_2 {
    private s_2() {
    }

    /** Reads {"nextRequestWaitMillis": n}; other fields are skipped. */
    public static m_2 a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0L;
        json.beginObject();
        while (json.hasNext()) {
            if ("nextRequestWaitMillis".equals(json.nextName())) {
                wait = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return new m_2(wait);
    }
}
