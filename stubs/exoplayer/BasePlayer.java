// Stand-in for ExoPlayer 2 BasePlayer (its ListenerInvocation is gone from the served 2.19.1).
package exoplayer;

public abstract class BasePlayer {
    public interface ListenerInvocation {
        void invokeListener(Player.EventListener listener);
    }
}
