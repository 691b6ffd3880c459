/*
 * Walks a list of source keys and looks each one up in the disk cache under a DataCacheKey built
 * with the request signature. For each cached file it tries the registered model loaders until one
 * starts a fetch. Results come back through onDataReady or onLoadFailed and are forwarded to the
 * FetcherReadyCallback tagged as DATA_DISK_CACHE. Repeated startNext calls resume from the next
 * loader, then from the next key.
 */
package engine.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

/**
 * Looks up cached files for the given keys in the disk cache and loads data from them.
 */
public class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

  public final List<Key> cacheKeys;
  public final glide.DecodeHelper<?> helper;
  public final FetcherReadyCallback callback;

  /**
   * Starts at -1 so the first increment in startNext selects index 0.
   */
  public int sourceIdIndex = -1;
  public Key sourceKey;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public DataCacheGenerator(glide.DecodeHelper<?> helper, FetcherReadyCallback cb) {
    this(helper.getCacheKeys(), helper, cb);
  }

  public DataCacheGenerator(List<Key> cacheKeys, glide.DecodeHelper<?> helper,
      FetcherReadyCallback cb) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    // A key with no cached file leaves modelLoaders unchanged, so the loop moves on to the next
    // key. For example, with keys [A, B] where only B is cached with two loaders, the loop ends at
    // sourceIdIndex 1 with modelLoaderIndex 0. Once every key has been tried, startNext returns
    // false.
    while (modelLoaders == null || !hasNextModelLoader()) {
      sourceIdIndex++;
      if (sourceIdIndex >= cacheKeys.size()) {
        return false;
      }

      Key sourceId = cacheKeys.get(sourceIdIndex);
      Key originalKey = new DataCacheKey(sourceId, helper.signature);
      cacheFile = helper.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.glideContext.getRegistry().getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      // Load data that is null, or whose data class helper.hasLoadPath rejects, is skipped. The first
      // accepted one starts and reports back through onDataReady or onLoadFailed.
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.buildLoadData(
              cacheFile, helper.width, helper.height, helper.options);
      if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(helper.priority, this);
      }
    }
    return started;
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // loadData is read once into a local because it is volatile and startNext can reset it between
    // the check and the use.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
  }

  @Override
  public void onLoadFailed(Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
