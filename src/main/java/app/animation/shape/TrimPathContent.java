package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Holds the animated start, end and offset of a trim. Any change to them is relayed to this
 * object's own listeners, such as FillContent.
 */
public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

  public final BaseKeyframeAnimation<?, Float> start;
  
  public final BaseKeyframeAnimation<?, Float> end;
  
  public final BaseKeyframeAnimation<?, Float> offset;
  
  public final ShapeTrimPath.Type type;
  
  public final boolean hidden;
  
  public final List<BaseKeyframeAnimation.AnimationListener> listeners;
  
  public TrimPathContent(BaseLayer paramBaseLayer, ShapeTrimPath paramShapeTrimPath) {
      listeners = new ArrayList<>();
      hidden = paramShapeTrimPath.isHidden();
      type = paramShapeTrimPath.getType();
      start = paramShapeTrimPath.getStart().createAnimation();
      end = paramShapeTrimPath.getEnd().createAnimation();
      offset = paramShapeTrimPath.getOffset().createAnimation();
      paramBaseLayer.addAnimation( start);
      paramBaseLayer.addAnimation( end);
      paramBaseLayer.addAnimation( offset);
      // A change in any of the three animations fans out through onValueChanged.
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
  
  /**
   * Trim paths take nothing from their sibling contents.
   */
  @Override
  public void applyContents(List<Content> paramList1, List<Content> paramList2) {
  }
}
