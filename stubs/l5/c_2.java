// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore (Google DataTransport, not served here).
package l5;

public interface c_2 {
    /** loadClientMetrics. */
    Object b();
}
