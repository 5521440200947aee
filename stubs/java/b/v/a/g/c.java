/* Stand-in for Spotlight's effet.RippleEffect (com.takusemba.spotlight, an AAR) under the name the
 * callers use: a ring that grows from offset to radius around the target and fades. */
package b.v.a.g;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

public class c implements a {

    private final float offset;
    private final float radius;
    private final int color;

    public c(float offset, float radius, int color) {
        this.offset = offset;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public TimeInterpolator a() {
        return new DecelerateInterpolator(1f);
    }

    @Override
    public long b() {
        return 1000L;
    }

    @Override
    public void c(Canvas canvas, PointF point, float value, Paint paint) {
        paint.setColor(color);
        paint.setAlpha((int) (255 * (1f - value)));
        canvas.drawCircle(point.x, point.y, offset + (radius - offset) * value, paint);
    }

    @Override
    public int d() {
        return ValueAnimator.RESTART;
    }
}
