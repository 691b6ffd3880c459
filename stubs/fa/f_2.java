// Stands in for com.google.firebase.components.ComponentFactory (Firebase is not served here): f = create.
package fa;

public interface f_2<T> {
    T f(d_2 container);
}
