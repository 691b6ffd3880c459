package com.dalravik.videocompressor.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Seek bar under a video: a track, the played part and a thumb at the current position. Dragging
 * reports the position as a percentage through onScrubTo, and releasing seeks through onSeekTo
 * with the position in milliseconds.
 */
public class VideoControllerView extends View {

  public interface OnChangeListener {
    void onSeekTo(int position);

    void onScrubTo(float timeFraction);
  }

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float thumbRadius;
  private int maxDuration;
  private long currentPosition;
  private boolean dragging;
  private OnChangeListener onChangeListener;

  public VideoControllerView(Context context) {
    this(context, null);
  }

  public VideoControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    thumbRadius = 7 * density;
    trackPaint.setColor(Color.LTGRAY);
    trackPaint.setStrokeWidth(3 * density);
    playedPaint.setColor(Color.WHITE);
    playedPaint.setStrokeWidth(3 * density);
  }

  public void setMaxDuration(int maxDuration) {
    this.maxDuration = maxDuration;
    invalidate();
  }

  public long getCurrentPosition() {
    return currentPosition;
  }

  /** Position updates from the player are ignored while the user drags the thumb. */
  public void setCurrentPosition(long currentPosition) {
    if (dragging) {
      return;
    }
    this.currentPosition = currentPosition;
    invalidate();
  }

  public void setOnChangeListener(OnChangeListener onChangeListener) {
    this.onChangeListener = onChangeListener;
  }

  /** Gives the bar the width of the player it sits under. */
  public void setRemoveWidth(int width) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params != null) {
      params.width = width;
      setLayoutParams(params);
    }
  }

  private float fractionAt(float x) {
    float trackWidth = getWidth() - 2 * thumbRadius;
    return trackWidth <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - thumbRadius) / trackWidth));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float y = getHeight() / 2f;
    float start = thumbRadius;
    float end = getWidth() - thumbRadius;
    float fraction = maxDuration <= 0 ? 0f : Math.min(1f, (float) currentPosition / maxDuration);
    float x = start + (end - start) * fraction;
    canvas.drawLine(start, y, end, y, trackPaint);
    canvas.drawLine(start, y, x, y, playedPaint);
    canvas.drawCircle(x, y, thumbRadius, playedPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float fraction = fractionAt(event.getX());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        dragging = true;
        currentPosition = (long) (fraction * maxDuration);
        invalidate();
        if (onChangeListener != null) {
          onChangeListener.onScrubTo(fraction * 100f);
        }
        return true;
      case MotionEvent.ACTION_UP:
        dragging = false;
        currentPosition = (long) (fraction * maxDuration);
        invalidate();
        performClick();
        if (onChangeListener != null) {
          onChangeListener.onSeekTo((int) currentPosition);
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
