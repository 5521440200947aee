/* Stand-in for Spotlight's shape.RoundedRectangle (com.takusemba.spotlight, an AAR): a hole of the
 * given height and width with rounded corners. */
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class RoundedRectangle implements Shape {

    private final float height;
    private final float width;
    private final float radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
        float halfWidth = width / 2 * value;
        float halfHeight = height / 2 * value;
        canvas.drawRoundRect(new RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight),
                radius, radius, paint);
    }
}
