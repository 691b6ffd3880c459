// Stands in for com.airbnb.lottie.animation.content.PathContent (package-private in Lottie).
package app.animation.shape;

import android.graphics.Path;

public interface PathContent extends Content {
    Path getPath();
}
