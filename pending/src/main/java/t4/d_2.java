package t4;

import engine.core.r_2;

/**
 * a receives a failure and b a loaded resource; both also get the model, target and isFirst flag.
 */
public interface d_2<R> {
    boolean a(r_2 failure, Object model, u4.g_2<R> target, boolean isFirst);

    boolean b(R resource, Object model, u4.g_2<R> target, a4.a_2 source, boolean isFirst);
}
