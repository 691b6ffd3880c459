// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (Firebase Remote Config, not served here).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class ConfigContainer {
    /** The A/B testing experiments. */
    public JSONArray abtExperiments = new JSONArray();
}
