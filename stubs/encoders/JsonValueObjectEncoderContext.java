// Stand-in for com.google.firebase.encoders.json.JsonValueObjectEncoderContext (Firebase encoders), which the served library keeps package-private: writes a value with android.util.JsonWriter.
package encoders;

import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonValueObjectEncoderContext {
    public final JsonWriter jsonWriter;

    public JsonValueObjectEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
    }

    /** Writes the value as a JSON string (no object encoders are registered here). */
    public JsonValueObjectEncoderContext add(Object value, boolean inline) throws IOException {
        if (value == null) {
            throw new EncodingException("No encoder for null");
        }
        jsonWriter.value(String.valueOf(value));
        return this;
    }

    public void close() throws IOException {
        jsonWriter.flush();
    }
}
