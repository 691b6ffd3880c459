// Stand-in for a request builder of an unknown library that app/ffmpeg/ConsentCallbacks reaches (not served here).
package media;

import java.util.HashMap;
import java.util.Map;

public final class PlayerRequest {
    public static final class Builder {
        public final Map<String, Object> values = new HashMap<>();

        public Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
