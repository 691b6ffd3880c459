// Stand-in for ExoPlayer 2 PlaybackInfo (internal, not public in the served 2.19.1).
package p5;

public final class d0_2 {
    /** isLoading. */
    public boolean g;
}
