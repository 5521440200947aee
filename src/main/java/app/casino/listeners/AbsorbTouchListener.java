/*
 * Returns true for every touch event, so the view this shared instance is set on consumes all
 * touches instead of passing them on.
 */
package app.casino.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class AbsorbTouchListener implements View.OnTouchListener {
    public static final AbsorbTouchListener INSTANCE = new AbsorbTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
