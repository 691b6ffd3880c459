// Stands in for com.bumptech.glide.load.engine.EngineResource and its ResourceListener (package-private in Glide).
package d4;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public class q_2<Z> {
    /** Whether the resource may go back to the memory cache. */
    public final boolean g;
    public final Resource<Z> i;

    public q_2(Resource<Z> resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, a_2 listener) {
        this.i = resource;
        this.g = isMemoryCacheable;
    }

    public interface a_2 {
        /** The resource under key is no longer in use. */
        void a(Key key, q_2<?> resource);
    }
}
