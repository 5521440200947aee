/*
 * Turns horizontal drags on a view into player rotation. Down records the start and last x, and up
 * resets the start. Each move passes the offset from the start, divided by 20, to
 * NvEventQueueActivity.rotatePlayer. The creator supplies both AtomicReference fields.
 */
package app.accessories.shop;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import java.util.concurrent.atomic.AtomicReference;

public final class TouchRotateListener implements View.OnTouchListener {

    public final AtomicReference<Float> startX;
    public final AtomicReference<Float> lastX;

    @Override
    public final boolean onTouch(View view, final MotionEvent event) {
        float x = event.getX();
        // The drag starts at this x.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX.set(x);
            lastX.set(x);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The start resets to zero.
            startX.set(0.0f);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move to the left restarts the drag at the previous x.
            Float prevX = this.lastX.get();
            if (prevX != null && x < prevX) {
                // Example: down at 100, then a move to 150 rotates by (150-100)/20 = 2.5; a move
                // back to 140 sets the start to 150, giving -0.5.
                startX.set(prevX);
            }
            lastX.set(x);
            Log.e("touchpreview", "init: " + x + " | " + event.getRawX() + " | " + event.getSize());
            NvEventQueueActivity.rotatePlayer((x - startX.get()) / 20.0f);
        }
        // Returning true consumes the event, so the view keeps receiving the move and up events
        // that follow a down.
        return true;
    }

    public TouchRotateListener(AtomicReference<Float> startX, AtomicReference<Float> lastX)  {
        this.startX = startX;
        this.lastX = lastX;
    }

}
