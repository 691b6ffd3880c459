// Stand-in for com.google.android.datatransport.runtime.firebase.transport.LogEventDropped (Google DataTransport, not served here).
package h5;

public final class c_2 {
    /** LogEventDropped.Reason: the one reason app/splash/ProxyCallback records. */
    public enum a_2 {
        MESSAGE_TOO_OLD
    }
}
