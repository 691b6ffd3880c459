// Stand-in for com.google.firebase.encoders.DataEncoder (Firebase encoders, not served here).
package ja;

public interface a_2 {
}
