package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import layer.BaseLayer;
import shapemodel.ShapeTrimPath;

/**
 * Holds the animated start, end and offset of a trim. Any change to them is relayed to this
 * object's own listeners, such as FillContent.
 */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

  public final BaseKeyframeAnimation<?, Float> start;
  
  public final BaseKeyframeAnimation<?, Float> end;
  
  public final BaseKeyframeAnimation<?, Float> offset;
  
  public final int type;
  
  public final boolean hidden;
  
  public final List<BaseKeyframeAnimation.AnimationListener> listeners;
  
  public TrimPathContent(BaseLayer paramBaseLayer, ShapeTrimPath paramShapeTrimPath) {
      listeners = new ArrayList<>();
      hidden = paramShapeTrimPath.hidden;
      type = paramShapeTrimPath.type;
      start = paramShapeTrimPath.start.createAnimation();
      end = paramShapeTrimPath.end.createAnimation();
      offset = paramShapeTrimPath.offset.createAnimation();
      paramBaseLayer.addAnimation( start);
      paramBaseLayer.addAnimation( end);
      paramBaseLayer.addAnimation( offset);
      // A change in any of the three animations fans out through onValueChanged.
      start.listeners.add( this);
      end.listeners.add( this);
      offset.listeners.add( this);
  }
  
  @Override
  public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
        ((BaseKeyframeAnimation.AnimationListener)listeners.get(i)).onValueChanged();
    }
  }
  
  /**
   * Trim paths take nothing from their sibling contents.
   */
  @Override
  public void applyContents(List<Content> paramList1, List<Content> paramList2) {
  }
}
