// Stands in for Firebase Remote Config's ConfigCacheClient (not served here); with no server nothing was ever fetched, so b() (get) holds no container.
package xa;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    public Task<f_2> b() {
        return Tasks.forResult(null);
    }
}
