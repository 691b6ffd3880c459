// Stand-in for the internals of com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not served here): b its executor, c and d its fetched and activated config caches, a its A/B testing client.
package wa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class b_2 {
    public Executor b;
    public xa.e_2 c;
    public xa.e_2 d;
    /** The A/B testing client, null when absent. */
    public z9.c_2 a;

    /** toExperimentInfoMaps: each experiment object as a map of its string values. */
    public static List<Map<String, String>> c(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
