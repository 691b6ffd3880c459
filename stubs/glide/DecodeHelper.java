// Stands in for com.bumptech.glide.load.engine.DecodeHelper (package-private in Glide), as the engine.core copies use it.
package glide;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

public final class DecodeHelper<Transcode> {
    public GlideContext glideContext;
    public Object model;
    /** Width and height asked for. */
    public int width;
    public int height;
    public Options options;
    /** The signature that versions the cache keys. */
    public Key signature;
    public Priority priority;
    public DiskCacheStrategy diskCacheStrategy;
    public Class<?> resourceClass;
    public Class<Transcode> transcodeClass;
    public DiskCache diskCache;
    private List<ModelLoader.LoadData<?>> loadData;

    /** The source and alternate keys of every load data, each once. */
    public List<Key> getCacheKeys() {
        List<Key> keys = new ArrayList<>();
        for (ModelLoader.LoadData<?> data : getLoadData()) {
            if (!keys.contains(data.sourceKey)) {
                keys.add(data.sourceKey);
            }
            for (Key key : data.alternateKeys) {
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    /** The load data of every model loader that handles the model, built once. */
    public List<ModelLoader.LoadData<?>> getLoadData() {
        if (loadData == null) {
            loadData = new ArrayList<>();
            for (ModelLoader<Object, ?> loader : glideContext.getRegistry().getModelLoaders(model)) {
                ModelLoader.LoadData<?> data = loader.buildLoadData(model, width, height, options);
                if (data != null) {
                    loadData.add(data);
                }
            }
        }
        return loadData;
    }

    public <X> Encoder<X> getSourceEncoder(X data) {
        return glideContext.getRegistry().getSourceEncoder(data);
    }

    /** Whether data of this class can be decoded to the resource and transcode classes. */
    public boolean hasLoadPath(Class<?> dataClass) {
        return glideContext.getRegistry().getLoadPath(dataClass, resourceClass, transcodeClass) != null;
    }
}
