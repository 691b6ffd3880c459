// Stands in for com.bumptech.glide.load.engine.cache.DiskCache as the engine.core copies use it (get and put). Its
// Writer declares no write(File) here, because the copy's DataFetcherRequest, the one writer, has none.
package glide;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {
    File get(Key key);

    void put(Key key, Writer writer);

    interface Writer {
    }
}
