// Stands in for com.google.firebase.components.ComponentContainer (Firebase is not served here); no member is called.
package fa;

public interface d_2 {
}
