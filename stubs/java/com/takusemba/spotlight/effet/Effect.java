/* Stand-in for Spotlight's effet.Effect (com.takusemba.spotlight, an AAR): the interpolator, the
 * duration of one run, draw(...) at a progress of 0..1, and the ValueAnimator repeat mode. */
package com.takusemba.spotlight.effet;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Effect {

    TimeInterpolator getInterpolator();

    long getDuration();

    void draw(Canvas canvas, PointF point, float value, Paint paint);

    int getRepeatMode();
}
