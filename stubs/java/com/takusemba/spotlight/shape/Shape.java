/* Stand-in for Spotlight's shape.Shape (com.takusemba.spotlight, an AAR): the hole around a target,
 * drawn at a progress of 0..1. */
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {

    long DEFAULT_DURATION = 500L;

    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
