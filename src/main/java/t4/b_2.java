package t4;

/**
 * Exposes state queries a, d and isRunning alongside actions b, c and clear.
 */
public interface b_2 {
    boolean a();

    void b();

    void c();

    void clear();

    boolean d();

    boolean isRunning();
}
