// Stand-in for ExoPlayer's BinarySearchSeeker: the served 2.19.1 has SeekTimestampConverter (timeUsToTargetTime) only as a
// protected interface, which app/splash/ProxyCallback cannot implement.
package exoplayer;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
