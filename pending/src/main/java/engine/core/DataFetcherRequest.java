package engine.core;

/**
 * Holds the data, the encoder that writes it and the options, for a single disk cache write.
 */
public class DataFetcherRequest<DataType> implements f4.a_2.b_2 {
  public final a4.d_2<DataType> encoder;
  public final DataType data;
  public final a4.h_2 options;

  public DataFetcherRequest(a4.d_2<DataType> encoder, DataType data,
      a4.h_2 options) {
    this.encoder = encoder;
    this.data = data;
    this.options = options;
  }
}
