// Stands in for ExoPlayer's MediaCodecUtil, whose ScoreProvider (g_2: score a decoder, d = getScore) is package-private.
package e6;

public final class e_2 {
    public interface g_2<T> {
        int d(T candidate);
    }
}
