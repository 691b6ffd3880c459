// Stand-in for ExoPlayer 2 BasePlayer (its ListenerInvocation is gone from the served 2.19.1).
package p5;

public abstract class d_2 {
    /** BasePlayer.ListenerInvocation. */
    public interface b_2 {
        void b(g0_2.a_2 listener);
    }
}
