package t4;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * onLoadFailed receives a failure and onResourceReady a loaded resource; both also get the model, target and isFirst flag.
 */
public interface RequestListener<R> {
    boolean onLoadFailed(GlideException failure, Object model, Target<R> target, boolean isFirst);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource source, boolean isFirst);
}
