/*
 * Draws four thick, anti-aliased yellow line segments, each from startPoints[i] to endPoints[i],
 * with a glow whose radius equals the stroke width. All segments start collapsed at (0,0). Nothing
 * in this class calls invalidate, so callers that move the points must request a redraw
 * themselves.
 */
package com.telvinia.cr.jobs.tesla;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class FingerLineView extends View {
  public final Paint paint;
  public Point[] startPoints = {
          new Point(0, 0),
          new Point(0, 0),
          new Point(0, 0),
          new Point(0, 0)
  };
  public Point[] endPoints = {
          new Point(0, 0),
          new Point(0, 0),
          new Point(0, 0),
          new Point(0, 0)
  };
  /**
   * Field initializers run after super(), so getResources() already works here and the constructor
   * can read the value. For example, a density of 2.0 gives a 50 px stroke.
   */
  public float strokeWidth = getResources().getDisplayMetrics().density * 25;

  public FingerLineView(Context context) {
    this(context, null);
  }

  public FingerLineView(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setShadowLayer( strokeWidth, 0, 0, Color.parseColor("#BFFFD02A"));
    paint.setStrokeWidth(strokeWidth);
    paint.setAntiAlias(true);
    paint.setColor(Color.parseColor("#FFD02B"));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The fixed count of 4 means both arrays must keep at least four points, or drawing throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 4; i++) {
      canvas.drawLine(startPoints[i].x, startPoints[i].y, endPoints[i].x, endPoints[i].y, paint);
    }
  }
}
