// Stands in for com.bumptech.glide.load.engine.cache.DiskCache as the engine.core copies use it: a = get, b = put. Its
// Writer (b_2) declares no write(File) here, because the copy's DataFetcherRequest, the one writer, has none.
package f4;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface a_2 {
    File a(Key key);

    void b(Key key, b_2 writer);

    interface b_2 {
    }
}
