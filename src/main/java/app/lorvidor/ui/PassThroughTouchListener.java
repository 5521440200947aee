/*
 * Returns true for every touch event, so the view this shared instance is set on consumes all
 * touches rather than letting them through.
 */
package app.lorvidor.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PassThroughTouchListener implements View.OnTouchListener {
    public static final PassThroughTouchListener INSTANCE = new PassThroughTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
