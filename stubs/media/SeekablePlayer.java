// Stand-in for a player of an unknown library that app/ffmpeg/ConsentCallbacks reaches (not served here).
package media;

public final class SeekablePlayer {
    public interface Callback {
        void loadAd(PlayerRequest.Builder request);
    }
}
