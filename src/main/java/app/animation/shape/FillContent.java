/*
 * Builds a cached, even-odd filled Path from an animated shape, and asks the drawable to redraw
 * when the shape or an observed trim path changes. The constructor registers the shape animation
 * with the layer and listens to it. applyContents then sorts earlier contents into two groups:
 * simultaneous trims, which are merged into the path and observed, and other modifiers, which go
 * to the shape animation. getPath rebuilds the path only while the valid flag is false, and
 * onValueChanged clears that flag.
 */
package app.animation.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

public class FillContent
  implements PathContent, BaseKeyframeAnimation.AnimationListener {
  public final boolean hidden;
  public final Path path = new Path();
  public final CompoundTrimPathContent mergePaths = new CompoundTrimPathContent(1);
  public final LottieDrawable drawable;
  public final ShapeKeyframeAnimation shape;
  /**
   * False until getPath finishes a build; cleared by onValueChanged, which both the shape
   * animation and observed trims call.
   */
  public boolean valid;

  public FillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath shapePath) {
      hidden = shapePath.isHidden();
      drawable = lottieDrawable;
      shape = shapePath.getShapePath().createAnimation();
      layer.addAnimation(shape);
      shape.addUpdateListener(this);
  }
  
  @Override
  public void onValueChanged() {
    valid = false;
    drawable.invalidateSelf();
  }
  
  @Override
  public void applyContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<ShapeModifierContent> shapeModifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only trim paths of type SIMULTANEOUSLY go into mergePaths and are observed here. Every other modifier,
      // including other trim types, is handed to the shape animation.
      if ((content instanceof TrimPathContent) && ((TrimPathContent)content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
        mergePaths.contents.add((TrimPathContent)content);
        TrimPathContent trim = (TrimPathContent)content;
        trim.listeners.add(this);
      } else if (content instanceof ContentModifier) {
          if (shapeModifiers == null)
            shapeModifiers = new ArrayList<>(); 
          shapeModifiers.add((ContentModifier)content);
      } 
    } 
    // Passes null when no modifier was found.
    shape.setShapeModifiers(shapeModifiers);
  }
  
  @Override
  public Path getPath() {
    if (valid) {
        return path;
    } 
    path.reset();
    if (hidden) {
        valid = true;
        return path;
    } 
    Path path = (Path) shape.getValue();
    // With no shape value yet, the path stays empty and valid stays false, so the next call tries
    // again.
    if (path == null) {
        return this.path;
    } 
    this.path.set( path);
    this.path.setFillType(Path.FillType.EVEN_ODD);
    this.mergePaths.apply(this.path);
    this.valid = true;
    return this.path;
  }
}
