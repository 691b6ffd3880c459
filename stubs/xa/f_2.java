// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (Firebase Remote Config, not served here).
package xa;

import org.json.JSONArray;

public class f_2 {
    /** The A/B testing experiments. */
    public JSONArray d = new JSONArray();
}
