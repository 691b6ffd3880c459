// Stand-in for com.google.android.datatransport.runtime.TransportContext (Google DataTransport, not served here).
package e5;

public final class q_2 {
}
