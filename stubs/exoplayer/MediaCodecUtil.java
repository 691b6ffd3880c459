// Stands in for ExoPlayer's MediaCodecUtil, whose ScoreProvider (scores a decoder) is package-private.
package exoplayer;

public final class MediaCodecUtil {
    public interface ScoreProvider<T> {
        int getScore(T candidate);
    }
}
