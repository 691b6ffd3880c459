// Stands in for Glide's SourceGenerator$1: the callback of one source load. Data the disk cache strategy allows is kept
// for the generator to cache on its next start; other data and failures go straight to the generator's callback.
package glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import engine.core.SourceGenerator;

public final class SourceLoadCallback implements DataFetcher.DataCallback<Object> {
    private final SourceGenerator generator;
    private final ModelLoader.LoadData<?> toStart;

    public SourceLoadCallback(SourceGenerator generator, ModelLoader.LoadData<?> toStart) {
        this.generator = generator;
        this.toStart = toStart;
    }

    @Override
    public void onDataReady(Object data) {
        // A load that is no longer the generator's current one is ignored.
        if (generator.loadData != toStart) {
            return;
        }
        DataSource dataSource = toStart.fetcher.getDataSource();
        if (data != null && generator.helper.diskCacheStrategy.isDataCacheable(dataSource)) {
            generator.dataToLoad = data;
            generator.callback.reschedule();
        } else {
            generator.callback.onDataFetcherReady(toStart.sourceKey, data, toStart.fetcher, dataSource,
                    generator.cacheKey);
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (generator.loadData == toStart) {
            generator.callback.onDataFetcherFailed(generator.cacheKey, e, toStart.fetcher,
                    toStart.fetcher.getDataSource());
        }
    }
}
