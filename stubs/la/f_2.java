// Stand-in for com.google.firebase.encoders.json.JsonValueObjectEncoderContext (Firebase encoders, not served here): writes a value with android.util.JsonWriter.
package la;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class f_2 {
    public final JsonWriter b;

    public f_2(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
    }

    /** Writes the value as a JSON string (no object encoders are registered here). */
    public f_2 e(Object value, boolean inline) throws IOException, ja.c_2 {
        if (value == null) {
            throw new ja.c_2("No encoder for null");
        }
        b.value(String.valueOf(value));
        return this;
    }

    public void g() throws IOException {
        b.flush();
    }
}
