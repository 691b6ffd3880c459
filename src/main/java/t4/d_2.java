package t4;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * a receives a failure and b a loaded resource; both also get the model, target and isFirst flag.
 */
public interface d_2<R> {
    boolean a(GlideException failure, Object model, Target<R> target, boolean isFirst);

    boolean b(R resource, Object model, Target<R> target, DataSource source, boolean isFirst);
}
