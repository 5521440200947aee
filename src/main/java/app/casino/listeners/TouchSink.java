/*
 * Returns true for every touch event, so the view this shared instance is set on consumes all
 * touches.
 */
package app.casino.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchSink implements View.OnTouchListener {
    public static final TouchSink INSTANCE = new TouchSink();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
