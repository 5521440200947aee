/*
 * Single stateless touch listener that returns true for every event, swallowing all touches on the
 * view it is attached to.
 */
package app.touch.consume;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
