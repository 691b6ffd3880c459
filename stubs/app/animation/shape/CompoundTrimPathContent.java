// Stands in for com.airbnb.lottie.animation.content.CompoundTrimPathContent (its list and addTrimPath are package-private and
// hold Lottie's own TrimPathContent); the int is the merged class's variant, which this role does not read.
package app.animation.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import app.media.util.DrawUtils;

public final class CompoundTrimPathContent {
    public final List<TrimPathContent> contents = new ArrayList<>();

    public CompoundTrimPathContent(int variant) {
    }

    /** Trims the path by each collected trim, last first; start and end are percentages, offset degrees. */
    public void apply(Path path) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            TrimPathContent trim = contents.get(i);
            if (!trim.hidden) {
                DrawUtils.applyTrimPath(path, trim.start.getValue() / 100f, trim.end.getValue() / 100f,
                        trim.offset.getValue() / 360f);
            }
        }
    }
}
