package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import app.animation.ValueCallback;
import drawable.AnimationProperty;
import drawable.LottieDrawable;
import keyframe.BaseKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;
import layer.BaseLayer;
import shapemodel.ShapeStroke;

/**
 * A stroke drawn with an animated color and an optional color filter. The base class handles the
 * rest of the stroke setup given to its constructor.
 */
public class StrokeContent extends BaseStrokeContent {

  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public final boolean hidden;
  public final String name;
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final BaseLayer layer;
  
  public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
    super(drawable, layer, androidx.recyclerview.widget.b_2.a(stroke.capType), androidx.fragment.app.m_2.a(stroke.joinType), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
    this.layer = layer;
    name = stroke.name;
    hidden = stroke.hidden;
    colorAnimation = stroke.color.createAnimation();
    // Color changes call back into this content through the listener.
    colorAnimation.listeners.add(this);
    layer.addAnimation((BaseKeyframeAnimation<?, ?>) colorAnimation);
  }

  @Override
  public String getName() {
    return name;
  }
  
  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Hidden strokes skip all drawing, including the base class's draw.
    if (hidden)
      return; 
    ColorKeyframeAnimation colorAnimation = (ColorKeyframeAnimation)this.colorAnimation;
    // The color is read from the current keyframe at the interpolated progress on every draw, so
    // the paint follows the current frame.
    this.paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress())); 
    if (this.colorFilterAnimation != null)
      this.paint.setColorFilter( ((BaseKeyframeAnimation<ColorFilter, ColorFilter>)this.colorFilterAnimation).getValue()); 
    super.draw(canvas, parentMatrix, parentAlpha);
  }
  
  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    // The base class sees every property first. Only COLOR and COLOR_FILTER are handled here.
    super.addValueCallback(property, callback);
    if (property == AnimationProperty.COLOR) {
      BaseKeyframeAnimation<Integer, Integer> colorAnimation =  this.colorAnimation;
      ValueCallback<Integer> previous = colorAnimation.valueCallback;
      // Replaces any earlier color callback.
      this.colorAnimation.valueCallback = (ValueCallback)callback;
    }  else if (property == AnimationProperty.COLOR_FILTER) {
      // Any earlier filter animation is removed from the layer before it is replaced or cleared.
      if (this.colorFilterAnimation != null)
      this.layer.animations.remove(this.colorFilterAnimation); 
      // A null callback clears the filter animation.
      if (callback == null) {
          this.colorFilterAnimation= null;
      } else {
          this.colorFilterAnimation = new ValueCallbackKeyframeAnimation<ColorFilter, ColorFilter>((ValueCallback<ColorFilter>) callback, null);
          this.colorFilterAnimation.listeners.add(this);
          this.layer.addAnimation(this.colorAnimation);
      } 
    } 
  }
}
