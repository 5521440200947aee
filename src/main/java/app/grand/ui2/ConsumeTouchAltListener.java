/*
 * Touch listener that reports every touch as handled so it goes no further; one shared instance
 * serves every caller.
 */
package app.grand.ui2;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchAltListener implements View.OnTouchListener {
  public static final ConsumeTouchAltListener INSTANCE = new ConsumeTouchAltListener();

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    return true;
  }
}
