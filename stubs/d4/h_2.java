// Stands in for com.bumptech.glide.load.engine.DecodeHelper (package-private in Glide), as the engine.core copies use it.
package d4;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

import f4.a_2;

public final class h_2<Transcode> {
    public GlideContext c;
    public Object model;
    /** Width and height asked for. */
    public int e;
    public int f;
    public Options i;
    /** The signature that versions the cache keys. */
    public Key n;
    public Priority o;
    public DiskCacheStrategy p;
    public Class<?> resourceClass;
    public Class<Transcode> transcodeClass;
    public a_2 diskCache;
    private List<ModelLoader.LoadData<?>> loadData;

    /** The source and alternate keys of every load data, each once. */
    public List<Key> a() {
        List<Key> keys = new ArrayList<>();
        for (ModelLoader.LoadData<?> data : c()) {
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

    public a_2 b() {
        return diskCache;
    }

    /** The load data of every model loader that handles the model, built once. */
    public List<ModelLoader.LoadData<?>> c() {
        if (loadData == null) {
            loadData = new ArrayList<>();
            for (ModelLoader<Object, ?> loader : c.getRegistry().getModelLoaders(model)) {
                ModelLoader.LoadData<?> data = loader.buildLoadData(model, e, f, i);
                if (data != null) {
                    loadData.add(data);
                }
            }
        }
        return loadData;
    }

    public <X> Encoder<X> e(X data) {
        return c.getRegistry().getSourceEncoder(data);
    }

    /** Whether data of this class can be decoded to the resource and transcode classes. */
    public boolean g(Class<?> dataClass) {
        return c.getRegistry().getLoadPath(dataClass, resourceClass, transcodeClass) != null;
    }
}
