// Stands in for datatransport's Uploader (not served here): i is its client health metrics store, l() resets the metrics.
package k5;

public class n_2 {
    public MetricsStore i;

    public interface MetricsStore {
        void l();
    }
}
