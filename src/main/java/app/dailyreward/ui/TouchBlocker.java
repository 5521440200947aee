/*
 * Shared touch listener that returns true for every event, so the view it is attached to consumes
 * all touches.
 */
package app.dailyreward.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    public static final TouchBlocker INSTANCE = new TouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
