// Stand-in for ExoPlayer 2 ExoPlayerImpl (internal, not public in the served 2.19.1).
package exoplayer;

public final class ExoPlayerImpl {
    public static final class PlaybackInfoUpdate {
        public final PlaybackInfo playbackInfo;
        public int positionDiscontinuityReason;

        public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
            this.playbackInfo = playbackInfo;
        }
    }
}
