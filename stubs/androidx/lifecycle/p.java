// Stands in for com.airbnb.lottie.animation.content.CompoundTrimPathContent (its list and addTrimPath are package-private and
// hold Lottie's own TrimPathContent); the int is the merged class's variant, which this role does not read.
package androidx.lifecycle;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import app.animation.shape.TrimPathContent;
import app.media.util.DrawUtils;

public final class p {
    public final List<TrimPathContent> g = new ArrayList<>();

    public p(int variant) {
    }

    /** Trims the path by each collected trim, last first; start and end are percentages, offset degrees. */
    public void b(Path path) {
        for (int i = g.size() - 1; i >= 0; i--) {
            TrimPathContent trim = g.get(i);
            if (!trim.hidden) {
                DrawUtils.applyTrimPath(path, trim.start.getValue() / 100f, trim.end.getValue() / 100f,
                        trim.offset.getValue() / 360f);
            }
        }
    }
}
