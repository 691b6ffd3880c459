// Stand-in for the DataEncoder built by com.google.firebase.encoders.json.JsonDataEncoderBuilder (Firebase encoders), an anonymous class there.
package encoders;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Encodes a value as JSON through a fresh context holding the builder's encoders and null setting.
 */
public final class JsonDataEncoder implements DataEncoder {
    public final JsonDataEncoderBuilder builder;

    public JsonDataEncoder(JsonDataEncoderBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void encode(Object value, Writer writer) throws IOException {
        JsonValueObjectEncoderContext context = new JsonValueObjectEncoderContext(writer, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder, builder.ignoreNullValues);
        context.add(value, false);
        context.close();
    }

    @Override
    public String encode(Object value) {
        StringWriter writer = new StringWriter();
        try {
            encode(value, writer);
        } catch (IOException ignored) {
            // a StringWriter does not fail
        }
        return writer.toString();
    }
}
