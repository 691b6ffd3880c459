// Stand-in for com.google.android.datatransport.runtime.firebase.transport.LogEventDropped (Google DataTransport, not served here).
package h5;

public final class c_2 {
    /** LogEventDropped.Reason. */
    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
