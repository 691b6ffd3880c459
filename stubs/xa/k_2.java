// Stand-in for com.google.firebase.remoteconfig.internal.ConfigStorageClient (Firebase Remote Config, not served here).
package xa;

import android.content.Context;

public final class k_2 {
    public Context a;
    /** The file name. */
    public String b;
}
