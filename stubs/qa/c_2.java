// Stands in for com.google.firebase.installations.FirebaseInstallations (Firebase is not served here): m its lock, b(forceRefresh) its registration or refresh, which has no backend to reach.
package qa;

public class c_2 {
    public static final Object m = new Object();

    public void b(boolean forceRefresh) {
    }
}
