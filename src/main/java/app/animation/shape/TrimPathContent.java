/*
 * Holds the start, end and offset animations of a trim path, registers them on the layer and
 * relays any change in them to a list of listeners. FillContent adds itself to that list for
 * simultaneous trims, so its cached path is rebuilt.
 */
package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

  public final BaseKeyframeAnimation<?, Float> start;
  
  public final BaseKeyframeAnimation<?, Float> end;
  
  public final BaseKeyframeAnimation<?, Float> offset;
  
  public final ShapeTrimPath.Type type;
  
  public final boolean hidden;
  
  /**
   * Filled by other contents such as FillContent; onValueChanged calls them in insertion order.
   */
  public final List<BaseKeyframeAnimation.AnimationListener> listeners;
  
  public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
      listeners = new ArrayList<>();
      hidden = trimPath.isHidden();
      type = trimPath.getType();
      start = trimPath.getStart().createAnimation();
      end = trimPath.getEnd().createAnimation();
      offset = trimPath.getOffset().createAnimation();
      layer.addAnimation( start);
      layer.addAnimation( end);
      layer.addAnimation( offset);
      start.addUpdateListener( this);
      end.addUpdateListener( this);
      offset.addUpdateListener( this);
  }
  
  @Override
  public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
        ((BaseKeyframeAnimation.AnimationListener)listeners.get(i)).onValueChanged();
    }
  }
  
  @Override
  public void applyContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }
}
