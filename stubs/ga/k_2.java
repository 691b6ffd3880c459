// Stands in for Firebase's DelegatingScheduledFuture (not served here): b_2 is its Completer, a(value) set and b(error) setException.
package ga;

public class k_2 {
    public interface b_2<V> {
        void a(V value);

        void b(Throwable error);
    }
}
