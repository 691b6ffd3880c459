/*
 * Holds one frame rectangle, cropRect, that every part reads and writes: each setter and each size
 * change rebuilds it through resetFrame, onDraw paints around it, and the touch code edits it in
 * place. A gesture runs in order: ACTION_DOWN picks dragHandle from where the finger lands, each
 * ACTION_MOVE shifts the frame or calls dragCorner, and ACTION_UP or ACTION_CANCEL ends the drag.
 * Callers read the result from getCropRect in view pixels.
 */
package com.dalravik.videocompressor.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame drawn over the video: the area outside the frame is dimmed. A drag near a corner
 * resizes the frame (keeping aspectRatioX:aspectRatioY when the ratio is fixed), a drag inside it
 * moves it. The frame always stays inside the view.
 */
public class CropOverlayView extends View {

  private final Paint dimPaint = new Paint();
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF cropRect = new RectF();
  /**
   * Both sizes are 24 and 40 density-independent pixels, scaled to screen pixels in the
   * constructor.
   */
  private final float touchRadius;
  private final float minSize;
  private boolean fixedAspectRatio;
  private int aspectRatioX = 1;
  private int aspectRatioY = 1;
  // -1 none, 0 move, 1..4 corner: top-left, top-right, bottom-left, bottom-right
  private int dragHandle = -1;
  /**
   * Pointer position from the previous event; a move shifts the frame by the gap since then.
   */
  private float lastX;
  private float lastY;

  public CropOverlayView(Context context) {
    this(context, null);
  }

  public CropOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    touchRadius = 24 * density;
    minSize = 40 * density;
    dimPaint.setColor(Color.argb(136, 0, 0, 0));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(2 * density);
    borderPaint.setColor(Color.WHITE);
  }

  public void setFixedAspectRatio(boolean fixedAspectRatio) {
    this.fixedAspectRatio = fixedAspectRatio;
    // Each setter replaces any frame the user has adjusted with a fresh centred one.
    resetFrame();
  }

  public void setAspectRatioX(int aspectRatioX) {
    // Keeps the ratio's divisor at least 1, so resetFrame and dragCorner never divide by zero.
    this.aspectRatioX = Math.max(1, aspectRatioX);
    resetFrame();
  }

  public void setAspectRatioY(int aspectRatioY) {
    this.aspectRatioY = Math.max(1, aspectRatioY);
    resetFrame();
  }

  public int getAspectRatioX() {
    return aspectRatioX;
  }

  public int getAspectRatioY() {
    return aspectRatioY;
  }

  /** The frame in this view's pixels, or null before the view has a size. */
  public RectF getCropRect() {
    // Returns a copy, so a caller cannot change the frame shown.
    return getWidth() == 0 || getHeight() == 0 ? null : new RectF(cropRect);
  }

  /** The largest frame that fits the view, centred, in the ratio when it is fixed. */
  private void resetFrame() {
    float width = getWidth();
    float height = getHeight();
    if (fixedAspectRatio) {
      float ratio = (float) aspectRatioX / aspectRatioY;
      // In a 1080x1920 view at 16:9 (ratio 1.78), 0.56 < 1.78, so width stays 1080 and height
      // becomes 607.5.
      if (width / height > ratio) {
        width = height * ratio;
      } else {
        height = width / ratio;
      }
    }
    // In that example top = (1920 - 607.5) / 2 = 656.25.
    float left = (getWidth() - width) / 2;
    float top = (getHeight() - height) / 2;
    cropRect.set(left, top, left + width, top + height);
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    resetFrame();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Four strips (full-width above and below, frame-height at the sides) dim everything outside
    // the frame without overlapping.
    canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
    canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
    canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
    canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
    canvas.drawRect(cropRect, borderPaint);
  }

  private boolean near(float x, float y, float cornerX, float cornerY) {
    return Math.abs(x - cornerX) < touchRadius && Math.abs(y - cornerY) < touchRadius;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Corners are tested in this order, so on a frame smaller than two touch radii the
        // top-left one wins.
        if (near(x, y, cropRect.left, cropRect.top)) {
          dragHandle = 1;
        } else if (near(x, y, cropRect.right, cropRect.top)) {
          dragHandle = 2;
        } else if (near(x, y, cropRect.left, cropRect.bottom)) {
          dragHandle = 3;
        } else if (near(x, y, cropRect.right, cropRect.bottom)) {
          dragHandle = 4;
        } else {
          dragHandle = cropRect.contains(x, y) ? 0 : -1;
        }
        lastX = x;
        lastY = y;
        // Returning false outside the frame means this gesture's later events do not come here.
        return dragHandle != -1;
      case MotionEvent.ACTION_MOVE:
        if (dragHandle == 0) {
          // Each step is clamped so the frame's edges stop at the view's edges.
          float dx = Math.max(-cropRect.left, Math.min(getWidth() - cropRect.right, x - lastX));
          float dy = Math.max(-cropRect.top, Math.min(getHeight() - cropRect.bottom, y - lastY));
          cropRect.offset(dx, dy);
        } else if (dragHandle > 0) {
          // The finger is clamped into the view before it positions the corner.
          dragCorner(Math.max(0, Math.min(getWidth(), x)), Math.max(0, Math.min(getHeight(), y)));
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
        performClick();
        dragHandle = -1;
        return true;
      case MotionEvent.ACTION_CANCEL:
        dragHandle = -1;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /** Moves the dragged corner to (x, y) while the opposite corner stays put. */
  private void dragCorner(float x, float y) {
    boolean left = dragHandle == 1 || dragHandle == 3;
    boolean top = dragHandle == 1 || dragHandle == 2;
    float anchorX = left ? cropRect.right : cropRect.left;
    float anchorY = top ? cropRect.bottom : cropRect.top;
    // Each side is at least minSize, whatever the finger does.
    float width = Math.max(minSize, Math.abs(anchorX - x));
    float height = Math.max(minSize, Math.abs(anchorY - y));
    // Room is the distance from the anchor to the view edge the dragged corner moves towards.
    float roomX = left ? anchorX : getWidth() - anchorX;
    float roomY = top ? anchorY : getHeight() - anchorY;
    if (fixedAspectRatio) {
      float ratio = (float) aspectRatioX / aspectRatioY;
      // Bottom-right drag, anchor (100,100), view 500x400, finger at x 500, y 300, ratio 1: width
      // 400, roomX 400, roomY 300, so height = min(400, 300, 400) = 300 and width 300.
      height = Math.min(width / ratio, Math.min(roomY, roomX / ratio));
      width = height * ratio;
    } else {
      width = Math.min(width, roomX);
      height = Math.min(height, roomY);
    }
    cropRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
        left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
  }
}
