package com.dalravik.videocompressor.custom_view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Crop selector laid over the video preview. It holds a CropOverlayView covering the whole view;
 * the aspect-ratio setters pass through to it, and actualCropRect is the chosen frame in this
 * view's pixels.
 */
public class CropVideoView extends FrameLayout {

  private final CropOverlayView cropOverlayView;

  public CropVideoView(Context context) {
    this(context, null);
  }

  public CropVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    cropOverlayView = new CropOverlayView(context);
    addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public CropOverlayView getCropOverlayView() {
    return cropOverlayView;
  }

  public void setFixedAspectRatio(boolean fixedAspectRatio) {
    cropOverlayView.setFixedAspectRatio(fixedAspectRatio);
  }

  public int getAspectRatioX() {
    return cropOverlayView.getAspectRatioX();
  }

  public void setAspectRatioX(int aspectRatioX) {
    cropOverlayView.setAspectRatioX(aspectRatioX);
  }

  public int getAspectRatioY() {
    return cropOverlayView.getAspectRatioY();
  }

  public void setAspectRatioY(int aspectRatioY) {
    cropOverlayView.setAspectRatioY(aspectRatioY);
  }

  /** The chosen frame, or null before the view is laid out. */
  public RectF getActualCropRect() {
    return cropOverlayView.getCropRect();
  }
}
