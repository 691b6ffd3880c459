// Stand-in for ExoPlayer's BinarySearchSeeker (its SeekTimestampConverter is not public in the served 2.19.1).
package u5;

public abstract class a_2 {
    /** BinarySearchSeeker.SeekTimestampConverter: timeUsToTargetTime. */
    public interface d_2 {
        long a(long timeUs);
    }
}
