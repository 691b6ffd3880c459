package engine.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * One step of loading data that can be started and cancelled.
 */
public interface DataFetcherGenerator {

  /**
   * Receives the results of a load.
   */
  interface FetcherReadyCallback {

    /**
     * Asks for the load to be run again. SourceGenerator receives its DataCacheGenerator's
     * callbacks but throws UnsupportedOperationException here, so generators it creates must not
     * call this.
     */
    void reschedule();

    /**
     * Notifies the callback that the load is complete.
     *
     * @param sourceKey  The key of the loaded data.
     * @param data       The loaded data.
     * @param fetcher    The data fetcher that loaded the data.
     * @param dataSource The data source the data came from.
     * @param attemptedKey The key that was used for the load.
     */
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
        DataSource dataSource, Key attemptedKey);

    /**
     * Notifies the callback that the load has failed.
     *
     * @param attemptedKey The key that was used for the load.
     * @param e The exception causing the load to fail.
     * @param fetcher The fetcher that failed.
     * @param dataSource The data source that was used.
     */
    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
        DataSource dataSource);
  }

  /**
   * Starts the next load and returns true, or returns false if there is nothing left to try.
   */
  boolean startNext();

  /**
   * Cancels the currently running fetcher.
   */
  void cancel();
}
