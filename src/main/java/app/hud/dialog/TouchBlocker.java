package app.hud.dialog;

import android.view.MotionEvent;
import android.view.View;

/** Consumes all touches on the dialog background. */
public final class TouchBlocker implements View.OnTouchListener
{
    public static final TouchBlocker instance = new TouchBlocker();
    /**
     * One shared stateless instance; returning true consumes every touch event.
     */
    @Override public boolean onTouch(View v, MotionEvent e) { return true; }
}
