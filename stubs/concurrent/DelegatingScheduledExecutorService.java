// Stand-in for com.google.firebase.concurrent.DelegatingScheduledExecutorService (Firebase common), which the served library keeps package-private: delegate is the executor it hands work to.
package concurrent;

import java.util.concurrent.Executor;

public class DelegatingScheduledExecutorService {
    public final Executor delegate;

    public DelegatingScheduledExecutorService(Executor delegate) {
        this.delegate = delegate;
    }
}
