// Stand-in for com.google.firebase.abt.FirebaseABTesting (Firebase A/B Testing, not served here).
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public void replaceAllExperiments(List<Map<String, String>> replacementExperiments) throws AbtException {
        if (replacementExperiments == null) {
            throw new AbtException("The replacementExperiments list is null.");
        }
        experiments.clear();
        // Maps are kept as given; the SDK rejects ones missing required keys.
        experiments.addAll(replacementExperiments);
    }
}
