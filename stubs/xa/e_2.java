// Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (Firebase Remote Config, not served here); with no server nothing was ever fetched, so b() (get) holds no container.
package xa;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    /** The cached configs task. */
    public Task<?> c;
    /** The file the configs are stored in. */
    public k_2 b;

    public Task<f_2> b() {
        return Tasks.forResult(null);
    }
}
