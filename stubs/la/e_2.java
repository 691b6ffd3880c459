// Stand-in for com.google.firebase.encoders.json.JsonDataEncoderBuilder (Firebase encoders, not served here).
package la;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    /** Object encoders by class. */
    public final Map a = new HashMap();
    /** Value encoders by class. */
    public final Map b = new HashMap();
    /** Fallback encoder. */
    public Object c;
    /** Whether null values are skipped. */
    public boolean d;
}
