package engine.core;

import java.security.MessageDigest;

/**
 * Both parts feed the digest, equals and hashCode. The same source with a different signature is a
 * separate cache entry.
 */
public final class DataCacheKey implements a4.f_2 {
  public final a4.f_2 sourceKey;
  public final a4.f_2 signature;

  public DataCacheKey(a4.f_2 sourceKey, a4.f_2 signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // Order matters: source first, then signature. Swapping them changes the digest and misses
    // existing entries.
    sourceKey.b(messageDigest);
    signature.b(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DataCacheKey{"
        + "sourceKey="
        + sourceKey
        + ", signature="
        + signature
        + '}';
  }
}
