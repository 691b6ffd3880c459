/*
 * Draws a stroke whose color, and optionally a color filter, come from keyframe animations
 * registered on the layer; the rest of the stroke setup is handed to the base class through its
 * constructor. draw writes the current color and filter into the shared paint before delegating.
 * addValueCallback lets callers override the color or install, replace or remove a filter
 * animation.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public class StrokeContent extends BaseStrokeContent {

  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public final boolean hidden;
  public final String name;
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final BaseLayer layer;
  
  public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
    super(drawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
    this.layer = layer;
    name = stroke.getName();
    hidden = stroke.isHidden();
    colorAnimation = stroke.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  @Override
  public String getName() {
    return name;
  }
  
  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Hidden strokes skip drawing entirely, including the base class's draw.
    if (hidden)
      return; 
    // The cast means the color animation must be a ColorKeyframeAnimation; getIntValue gives the
    // current color as an int for the paint.
    ColorKeyframeAnimation colorAnimation = (ColorKeyframeAnimation)this.colorAnimation;
    this.paint.setColor(colorAnimation.getIntValue()); 
    if (this.colorFilterAnimation != null)
      this.paint.setColorFilter( ((BaseKeyframeAnimation<ColorFilter, ColorFilter>)this.colorFilterAnimation).getValue()); 
    super.draw(canvas, parentMatrix, parentAlpha);
  }
  
  @Override
  public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    // The base class sees every property first; this override then handles the two color
    // properties itself.
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR) {
      BaseKeyframeAnimation<Integer, Integer> colorAnimation =  this.colorAnimation;
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    }  else if (property == LottieProperty.COLOR_FILTER) {
      // The previous filter animation is taken off the layer before it is replaced, so the layer
      // stops driving it.
      if (this.colorFilterAnimation != null)
      this.layer.removeAnimation(this.colorFilterAnimation); 
      if (callback == null) {
          this.colorFilterAnimation= null;
      } else {
          this.colorFilterAnimation = new ValueCallbackKeyframeAnimation<ColorFilter, ColorFilter>((LottieValueCallback<ColorFilter>) callback, null);
          this.colorFilterAnimation.addUpdateListener(this);
          this.layer.addAnimation(this.colorFilterAnimation);
      } 
    } 
  }
}
