// Stands in for com.bumptech.glide.util.LogTime as the shrunk build had it: b is the field read to set the class up, a is
// getElapsedMillis.
package x4;

import com.bumptech.glide.util.LogTime;

public final class f_2 {
    public static int b;

    public static double a(long logTime) {
        return LogTime.getElapsedMillis(logTime);
    }
}
