/* Stand-in for Spotlight's shape.Circle (com.takusemba.spotlight, an AAR) under the name the callers
 * use: a round hole of the given radius. */
package b.v.a.h;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class a implements Shape {

    private final float radius;

    public a(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
        canvas.drawCircle(point.x, point.y, value * radius, paint);
    }
}
