package app.grand.ui2;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SlideAnimateRunnable implements Runnable {
  public final AnimatorListenerAdapter listener;

  public final float startY;

  public final float endY;

  public final View view;

  /**
   * Both offsets are translationY values in pixels.
   */
  public SlideAnimateRunnable(View paramView, float paramFloat1, float paramFloat2, AnimatorListenerAdapter paramAnimatorListenerAdapter) {
    this.view = paramView;
    this.startY = paramFloat1;
    this.endY = paramFloat2;
    this.listener = paramAnimatorListenerAdapter;
  }

  // Jumps to the start offset, then slides to the end offset over half a second.
  @Override
  public final void run() {
    View view = this.view;
    float f1 = this.startY;
    float f2 = this.endY;
    AnimatorListenerAdapter animatorListenerAdapter = this.listener;
    view.animate().setDuration(0L).translationY(f1).start();
    // Only the slide gets the listener, so the listener reports the end of the 500 ms move.
    view.animate().setDuration(500L).translationY(f2).setListener(animatorListenerAdapter).start();
  }
}
