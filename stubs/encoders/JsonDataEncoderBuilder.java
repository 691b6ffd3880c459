// Stand-in for com.google.firebase.encoders.json.JsonDataEncoderBuilder (Firebase encoders), whose fields the served class keeps private.
package encoders;

import java.util.HashMap;
import java.util.Map;

public final class JsonDataEncoderBuilder {
    /** Object encoders by class. */
    public final Map objectEncoders = new HashMap();
    /** Value encoders by class. */
    public final Map valueEncoders = new HashMap();
    /** Fallback encoder. */
    public Object fallbackEncoder;
    /** Whether null values are skipped. */
    public boolean ignoreNullValues;
}
