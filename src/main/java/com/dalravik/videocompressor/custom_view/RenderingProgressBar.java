/*
 * Draws a grey full ring with a blue arc over it whose sweep follows the last value given to
 * setProgress, which clamps the value and asks for a redraw.
 */
package com.dalravik.videocompressor.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills clockwise from the top with the export progress, 0 to 100. */
public class RenderingProgressBar extends View {

  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int progress;

  public RenderingProgressBar(Context context) {
    this(context, null);
  }

  public RenderingProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The stroke is 8 dp in pixels, and both paints share it so the arc lies exactly on the ring.
    float stroke = 8 * context.getResources().getDisplayMetrics().density;
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(stroke);
    ringPaint.setColor(Color.LTGRAY);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(stroke);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
  }

  public void setProgress(int progress) {
    // The value is clamped so the sweep stays between none and one full turn: 130 becomes 100, and
    // -5 becomes 0.
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The ring fits a centered square whose side is the shorter view edge. It is inset by half the
    // stroke so the stroke is not clipped at the edges.
    float inset = ringPaint.getStrokeWidth() / 2;
    float size = Math.min(getWidth(), getHeight());
    float left = (getWidth() - size) / 2 + inset;
    float top = (getHeight() - size) / 2 + inset;
    // For a 200×100 view with a 16px stroke: size is 100 and inset is 8, so the bounds run from 58
    // to 142 across and 8 to 92 down.
    bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
    canvas.drawArc(bounds, 0, 360, false, ringPaint);
    // The arc starts at -90 degrees, the top of the ring, and sweeps clockwise; a progress of 25
    // gives a 90-degree sweep.
    canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
  }
}
