/*
 * Single stateless touch listener shared by all users. Any view it is set on keeps touch events
 * from passing through to views behind it.
 */
package donate.ui;

import android.view.MotionEvent;
import android.view.View;

public final class DonateTouchBlocker implements View.OnTouchListener {

    public static final DonateTouchBlocker INSTANCE = new DonateTouchBlocker();

    // Consumes every touch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
