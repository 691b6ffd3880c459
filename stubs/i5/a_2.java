// Stand-in for com.google.android.datatransport.runtime.logging.Logging (Google DataTransport, not served here).
package i5;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void e(String tag, String format, Object arg) {
        Log.i("TRuntime." + tag, String.format(format, arg));
    }
}
