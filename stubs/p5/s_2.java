// Stands in for ExoPlayer 2.11's ExoPlayerImpl (2.19 keeps its playback info update package-private): a_2 is its PlaybackInfoUpdate, k the position discontinuity reason.
package p5;

public final class s_2 {
    public static final class a_2 {
        public int k;
    }
}
