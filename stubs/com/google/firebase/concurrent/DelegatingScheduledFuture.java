// Stand-in for com.google.firebase.concurrent.DelegatingScheduledFuture (firebase-common, not served here): only its Completer.
package com.google.firebase.concurrent;

/** A future completed from outside; the task that runs it reports through a {@link Completer}. */
public class DelegatingScheduledFuture<V> {
    public interface Completer<T> {
        void set(T value);

        void setException(Throwable ex);
    }
}
