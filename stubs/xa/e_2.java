// Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (Firebase Remote Config, not served here).
package xa;

import com.google.android.gms.tasks.Task;

public final class e_2 {
    /** The cached configs task. */
    public Task<?> c;
    /** The file the configs are stored in. */
    public k_2 b;
}
