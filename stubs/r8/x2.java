// Stands in for the measurement SDK's flag holder class (play-services-measurement is not served here): b is its shared holder.
package r8;

public final class x2 {
    public static final w2_2 b = new w2_2();
}
