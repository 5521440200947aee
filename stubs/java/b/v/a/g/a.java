/* Stand-in for Spotlight's effet.Effect (com.takusemba.spotlight, an AAR) under the name the callers
 * use: a() the interpolator, b() the duration of one run, c(...) draws at a progress of 0..1, d() the
 * ValueAnimator repeat mode. */
package b.v.a.g;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface a {

    TimeInterpolator a();

    long b();

    void c(Canvas canvas, PointF point, float value, Paint paint);

    int d();
}
