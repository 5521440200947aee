package app.grand.ui2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless, so this single shared INSTANCE can be attached to any number of views.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
  public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

  // Swallows every touch so it does not reach the views underneath.
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    return true;
  }
}
