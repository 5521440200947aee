/*
 * Spotlight effect that draws a fading rounded rectangle around the target centre, growing outward
 * from a half-size of 100 over one second per repeat.
 */
package app.education.overlay.style;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.takusemba.spotlight.effet.Effect;

public class RoundRectStyle implements Effect {

    /**
     * Target size captured at construction; the drawn rectangle grows by half of each dimension.
     */
    public final float width;
    public final float height;

    public RoundRectStyle(float width, float height, float r_start, float rr_end, int color) {
        this.width = width;
        this.height = height;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return new LinearInterpolator();
    }

    @Override
    public long getDuration() {
        return 1000L;
    }

    // Expanding, fading rounded rectangle around the target.
    @Override
    public void draw(Canvas canvas, PointF position, float progress, Paint paint) {
        paint.setColor(-871035353);
        paint.setAlpha((int) (255 - 255 * progress));
        // Half-width grows linearly from 100 to width/2+100; with width 200 at progress 0.5, w is
        // 150 and alpha is (int) 127.5 = 127.
        float w = width / 2f * progress + 100f;
        float h = height/ 2f * progress + 100f;
        float x = position.x;
        float y = position.y;
        canvas.drawRoundRect(new RectF(x - w, y - h, x + w, y + h), 10f, 10f, paint);
    }

    @Override
    public int getRepeatMode() {
        return 2;
    }
}
