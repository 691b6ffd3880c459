// Stand-in for ExoPlayer 2 Player (its EventListener is gone from the served 2.19.1).
package exoplayer;

public interface Player {
    interface EventListener {
        void onLoadingChanged(boolean isLoading);
    }
}
