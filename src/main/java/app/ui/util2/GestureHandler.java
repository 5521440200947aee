/*
 * A touch listener that passes a view's events to a GestureDetector. Horizontal flings and single
 * taps become swipeWeaponButton calls on NvEventQueueActivity. A fling counts only when its larger
 * axis moved more than 100 pixels and its speed on that axis exceeds 100 pixels per second.
 */
package app.ui.util2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

public class GestureHandler implements View.OnTouchListener {
    public GestureDetector gestureDetector;

    public GestureHandler(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whatever the detector reports as consumed for this event.
        return gestureDetector.onTouchEvent(event);
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int swipeThreshold = 100;
        private static final int swipeVelocityThreshold = 100;
        @Override
        public boolean onDown(final MotionEvent motionEvent) {
            // Consuming the down event keeps the view's later events for this gesture coming to
            // this listener, which fling and tap detection need.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Any exception thrown while reading the two events is printed, and the fling is
            // reported as not consumed.
            try {
                float x1 = e1.getX();
                float y1 = e1.getY();

                float x2 = e2.getX();
                float y2 = e2.getY();

                float diffX = x2 - x1;
                float diffY = y2 - y1;

                // The larger movement picks the axis: 150 right and 40 down counts as horizontal,
                // and diffX = 150 > 0 calls swipeWeaponButton(2), while a leftward move calls it
                // with 1.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > swipeThreshold && Math.abs(velocityX) > swipeVelocityThreshold) {
                        if (diffX > 0) {
                            NvEventQueueActivity.swipeWeaponButton(2);
                        } else {
                            NvEventQueueActivity.swipeWeaponButton(1);
                        }
                    }
                } else {
                    if (Math.abs(diffY) > swipeThreshold && Math.abs(velocityY) > swipeVelocityThreshold) {
                        if (diffY > 0) {

                        } else {

                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Reports the fling as not consumed even when a swipe was triggered.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap makes the same call as a rightward swipe.
            NvEventQueueActivity.swipeWeaponButton(2);
            return true;
        }
    }
}
