// Stands in for com.airbnb.lottie.animation.content.Content as the Lottie copies use it (setContents named applyContents).
package app.animation.shape;

import java.util.List;

public interface Content {
    void applyContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
