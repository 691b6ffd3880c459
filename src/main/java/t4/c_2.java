package t4;

/**
 * a returns another c_2; the remaining methods act on or test one b_2 item.
 */
public interface c_2 {
    c_2 a();

    void b(b_2 item);

    void c(b_2 item);

    boolean d();

    boolean e(b_2 item);

    boolean f(b_2 item);

    boolean g(b_2 item);
}
