/*
 * State carried between startNext calls decides each step. Pending data in dataToLoad is written
 * to the disk cache first, and an existing inner DataCacheGenerator is tried next. Only then does
 * loadIndex advance through the helper's load data to start a new source fetch. The inner
 * generator reports back to this object, which forwards results to the outer callback.
 */
package engine.core;

import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.LogTime;

import java.util.Collections;
import java.util.Objects;

/**
 * Loads data from the source, writes it to the data cache and then reads it back through a
 * {@link DataCacheGenerator}.
 */
public class SourceGenerator implements DataFetcherGenerator, DataFetcherGenerator.FetcherReadyCallback {
  public final glide.DecodeHelper<?> helper;
  public final FetcherReadyCallback callback;

  public int loadIndex;
  public DataCacheGenerator dataFetcherGenerator;

  public Object dataToLoad;

  public volatile ModelLoader.LoadData<?> loadData;
  public DataCacheKey cacheKey;

  public SourceGenerator(glide.DecodeHelper<?> helper, FetcherReadyCallback cb) {
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    // cacheData reads loadData, so this step must run before loadData is reset below.
    if (dataToLoad != null) {
      Object data = dataToLoad;
      dataToLoad = null;
      cacheData(data);
    }

    if (dataFetcherGenerator != null && dataFetcherGenerator.startNext()) {
      return true;
    }
    // Once the inner generator has no loaders left, it is dropped and source fetching resumes at
    // loadIndex.
    dataFetcherGenerator = null;

    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      loadData = (ModelLoader.LoadData<?>) helper.getLoadData().get(loadIndex++);
      // An entry starts if its data source may be data-cached or its data class has a decode path;
      // null entries are skipped and loadIndex still advances.
      if (loadData != null
          && (
          helper.diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())
              || helper.hasLoadPath(loadData.fetcher.getDataClass()))) {
        started = true;
        loadData.fetcher.loadData(helper.priority, new glide.SourceLoadCallback(this, loadData));
      }
    }
    return started;
  }

  private void cacheData(Object dataToCache) {
    long startTime = SystemClock.elapsedRealtimeNanos();
    try {
      Encoder encoder = helper.getSourceEncoder(dataToCache);
      DataFetcherRequest<Object> dataFetcherRequest =
          new DataFetcherRequest<>(encoder, dataToCache, helper.options);
      // Same key shape that DataCacheGenerator looks up: the source key paired with the signature
      // helper.signature.
      cacheKey = new DataCacheKey(loadData.sourceKey, helper.signature);
      helper.getDiskCache().put(cacheKey, dataFetcherRequest);
      if (Log.isLoggable("SourceGenerator", Log.VERBOSE)) {
        Objects.toString(cacheKey);
        dataToCache.toString();
        encoder.toString();
        LogTime.getElapsedMillis(startTime);
      }
    } finally {
      // The fetcher is cleaned up even if encoding or the disk write throws; in that case no inner
      // generator is created.
      loadData.fetcher.cleanup();
    }

    dataFetcherGenerator =
        new DataCacheGenerator(Collections.singletonList(loadData.sourceKey), helper, this);
  }

  private boolean hasNextModelLoader() {
    return loadIndex < helper.getLoadData().size();
  }

  @Override
  public void cancel() {
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void reschedule() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
      DataSource dataSource, Key attemptedKey) {
    // The reported data source is the original fetcher's rather than DATA_DISK_CACHE, so the
    // caller sees where the data first came from; sourceKey is also passed as the attempted key.
    callback.onDataFetcherReady(sourceKey, data, fetcher, loadData.fetcher.getDataSource(), sourceKey);
  }

  @Override
  public void onDataFetcherFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher,
      DataSource dataSource) {
    callback.onDataFetcherFailed(sourceKey, e, fetcher, loadData.fetcher.getDataSource());
  }
}
