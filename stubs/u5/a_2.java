// Stand-in for ExoPlayer's BinarySearchSeeker under the obfuscated name app/splash/ProxyCallback implements: the served 2.19.1's
// public SeekTimestampConverter names its method timeUsToTargetTime, the given implementer a.
package u5;

public abstract class a_2 {
    /** BinarySearchSeeker.SeekTimestampConverter: timeUsToTargetTime. */
    public interface d_2 {
        long a(long timeUs);
    }
}
