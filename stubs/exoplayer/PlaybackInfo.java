// Stand-in for ExoPlayer 2 PlaybackInfo (internal, not public in the served 2.19.1).
package exoplayer;

public final class PlaybackInfo {
    public boolean isLoading;
}
