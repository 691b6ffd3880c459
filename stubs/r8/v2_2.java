// Stands in for the measurement SDK's flag supplier interface (play-services-measurement is not served here).
package r8;

public interface v2_2 {
    Object zza();
}
