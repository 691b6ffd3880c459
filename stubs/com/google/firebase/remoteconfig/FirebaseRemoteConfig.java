// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not served here), with the internals the merged app callbacks reach: its executor, fetched and activated config caches and A/B testing client.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Remote config without a server: fetchAndActivate() completes at once with false (nothing new was activated),
 * and every value is read from the defaults (or the type's static default: false, 0, "").
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public Executor executor;
    public ConfigCacheClient fetchedConfigsCache;
    public ConfigCacheClient activatedConfigsCache;
    /** The A/B testing client, null when absent. */
    public FirebaseABTesting firebaseAbt;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE_PATTERN.matcher(value).matches();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    private String value(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    /** Each experiment object as a map of its string values. */
    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray experiments) throws JSONException {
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

    /** The continuation of activate(): whether a fetched config was there to activate (with no server, never). */
    public static final class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
        private final Task<ConfigContainer> fetchedTask;

        public ActivateContinuation(FirebaseRemoteConfig remoteConfig, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activatedTask) {
            this.fetchedTask = fetchedTask;
        }

        @Override
        public Task<Boolean> then(Task<List<Task<?>>> completed) {
            return Tasks.forResult(fetchedTask.isSuccessful() && fetchedTask.getResult() != null);
        }
    }
}
