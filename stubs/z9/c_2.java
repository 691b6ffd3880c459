// Stand-in for com.google.firebase.abt.FirebaseABTesting (Firebase A/B Testing, not served here).
package z9;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class c_2 {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    /** replaceAllExperiments. */
    public void c(List<Map<String, String>> replacementExperiments) throws a_2 {
        if (replacementExperiments == null) {
            throw new a_2("The replacementExperiments list is null.");
        }
        experiments.clear();
        experiments.addAll(replacementExperiments);
    }
}
