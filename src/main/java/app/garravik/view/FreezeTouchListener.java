/*
 * Shared touch listener that reports every event as handled, so the view it is set on receives no
 * taps or clicks.
 */
package app.garravik.view;

import android.view.MotionEvent;
import android.view.View;

public final class FreezeTouchListener implements View.OnTouchListener {
    public static final FreezeTouchListener INSTANCE = new FreezeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return true;
    }
}
