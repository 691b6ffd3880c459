// Stand-in for ExoPlayer 2 Player (its EventListener is gone from the served 2.19.1).
package p5;

public interface g0_2 {
    /** Player.EventListener: onLoadingChanged. */
    interface a_2 {
        void f(boolean isLoading);
    }
}
