package engine.core;

import java.io.File;
import java.util.List;

/**
 * Looks up cached files for the given keys in the disk cache and loads data from them.
 */
public class DataCacheGenerator implements DataFetcherGenerator, b4.d_2.a_2<Object> {

  public final List<a4.f_2> cacheKeys;
  public final d4.h_2<?> helper;
  public final FetcherReadyCallback callback;

  /**
   * Starts at -1 so the first increment in startNext selects index 0.
   */
  public int sourceIdIndex = -1;
  public a4.f_2 sourceKey;
  public List<h4.m_2<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile h4.m_2.a_2<?> loadData;
  public File cacheFile;

  public DataCacheGenerator(d4.h_2<?> helper, FetcherReadyCallback cb) {
    this(helper.a(), helper, cb);
  }

  public DataCacheGenerator(List<a4.f_2> cacheKeys, d4.h_2<?> helper,
      FetcherReadyCallback cb) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    // Moves through cacheKeys until one has a cached file with loaders left. Returns false once
    // every key is used up.
    while (modelLoaders == null || !hasNextModelLoader()) {
      sourceIdIndex++;
      if (sourceIdIndex >= cacheKeys.size()) {
        return false;
      }

      a4.f_2 sourceId = cacheKeys.get(sourceIdIndex);
      a4.f_2 originalKey = new DataCacheKey(sourceId, helper.n);
      cacheFile = helper.b().a(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        // Reset so that each new file's loaders are tried from the first.
        modelLoaders = helper.c.b.f(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      // Load data that is null, or whose data class helper.g rejects, is skipped. The first
      // accepted one starts and reports back through d or c.
      h4.m_2<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.b(
              cacheFile, helper.e, helper.f, helper.i);
      if (loadData != null && helper.g(loadData.c.a())) {
        started = true;
        loadData.c.f(helper.o, this);
      }
    }
    return started;
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    h4.m_2.a_2<?> local = loadData;
    if (local != null) {
      local.c.cancel();
    }
  }

  @Override
  public void d(Object data) {
    // Results are always reported as DATA_DISK_CACHE, with sourceKey as both the source and the
    // attempted key.
    callback.onDataFetcherReady(sourceKey, data, loadData.c, a4.a_2.DATA_DISK_CACHE, sourceKey);
  }

  @Override
  public void c(Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.c, a4.a_2.DATA_DISK_CACHE);
  }
}
