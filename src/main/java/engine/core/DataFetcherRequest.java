/*
 * Bundles the encoder, data and options that SourceGenerator hands to the disk cache under a
 * DataCacheKey.
 */
package engine.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public class DataFetcherRequest<DataType> implements glide.DiskCache.Writer {
  public final Encoder<DataType> encoder;
  public final DataType data;
  public final Options options;

  public DataFetcherRequest(Encoder<DataType> encoder, DataType data,
      Options options) {
    this.encoder = encoder;
    this.data = data;
    this.options = options;
  }
}
