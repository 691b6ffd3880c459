// Stands in for x_2, an arithmetic helper that the shrinker (R8) outlined from library code: b(a, b, c, d) = (a - b) * c + d.
package androidx.fragment.app;

public final class x_2 {
    public static float b(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
