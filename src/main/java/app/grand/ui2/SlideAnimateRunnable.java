/*
 * Runnable that moves a view vertically between two translationY offsets and hands the given
 * listener to the sliding animation. Because the view and offsets are fixed at construction, it
 * can be posted and run later.
 */
package app.grand.ui2;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SlideAnimateRunnable implements Runnable {
  public final AnimatorListenerAdapter listener;

  public final float startY;

  public final float endY;

  public final View view;

  public SlideAnimateRunnable(View view, float startY, float endY, AnimatorListenerAdapter listener) {
    this.view = view;
    this.startY = startY;
    this.endY = endY;
    this.listener = listener;
  }

  // Jumps to the start offset, then slides to the end offset over half a second.
  @Override
  public final void run() {
    View view = this.view;
    float startY = this.startY;
    float endY = this.endY;
    AnimatorListenerAdapter animatorListenerAdapter = this.listener;
    view.animate().setDuration(0L).translationY(startY).start();
    // The listener is attached only to this half-second animation, not to the zero-length snap
    // before it.
    view.animate().setDuration(500L).translationY(endY).setListener(animatorListenerAdapter).start();
  }
}
