/* Stand-in for Spotlight's effet.RippleEffect (com.takusemba.spotlight, an AAR): a ring that grows
 * from offset to radius around the target and fades. */
package com.takusemba.spotlight.effet;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

public class RippleEffect implements Effect {

    private final float offset;
    private final float radius;
    private final int color;

    public RippleEffect(float offset, float radius, int color) {
        this.offset = offset;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return new DecelerateInterpolator(1f);
    }

    @Override
    public long getDuration() {
        return 1000L;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
        paint.setColor(color);
        paint.setAlpha((int) (255 * (1f - value)));
        canvas.drawCircle(point.x, point.y, offset + (radius - offset) * value, paint);
    }

    /**
     * RESTART is fixed; Spotlight defaults to REVERSE.
     */
    @Override
    public int getRepeatMode() {
        return ValueAnimator.RESTART;
    }
}
