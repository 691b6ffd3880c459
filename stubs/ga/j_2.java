// Stands in for Firebase's DelegatingScheduledExecutorService (not served here): g the executor it delegates to.
package ga;

import java.util.concurrent.Executor;

public class j_2 {
    public final Executor g;

    public j_2(Executor g) {
        this.g = g;
    }
}
