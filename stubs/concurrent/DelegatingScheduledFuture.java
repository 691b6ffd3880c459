// Stand-in for com.google.firebase.concurrent.DelegatingScheduledFuture (Firebase common), which the served library keeps package-private: only its Completer.
package concurrent;

public class DelegatingScheduledFuture {
    public interface Completer<V> {
        void set(V value);

        void setException(Throwable error);
    }
}
