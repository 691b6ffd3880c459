// Stands in for com.bumptech.glide.load.engine.EngineResource and its ResourceListener (package-private in Glide).
package glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public class EngineResource<Z> {
    /** Whether the resource may go back to the memory cache. */
    public final boolean isMemoryCacheable;
    public final Resource<Z> resource;

    public EngineResource(Resource<Z> resource, boolean isMemoryCacheable, boolean isRecyclable, Key key,
            ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
    }

    public interface ResourceListener {
        /** The resource under key is no longer in use. */
        void onResourceReleased(Key key, EngineResource<?> resource);
    }
}
