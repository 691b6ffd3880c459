// Stand-in for com.google.android.datatransport.runtime.TransportContext (Google DataTransport, not served here).
package e5;

public final class q_2 {
    public final String backendName;

    public q_2(String backendName) {
        this.backendName = backendName;
    }
}
