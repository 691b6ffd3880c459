// Stand-in for ExoPlayer 2 ExoPlayerImpl (internal, not public in the served 2.19.1).
package p5;

public final class s_2 {
    /** ExoPlayerImpl.PlaybackInfoUpdate: g the playback info, k the position discontinuity reason. */
    public static final class a_2 {
        public final d0_2 g;
        public int k;

        public a_2(d0_2 playbackInfo) {
            this.g = playbackInfo;
        }
    }
}
