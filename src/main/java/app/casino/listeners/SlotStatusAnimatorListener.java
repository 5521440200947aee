/*
 * Animator update listener that passes each animated value to the slot view's setStatus, so that
 * the view follows the animation frame by frame.
 */
package app.casino.listeners;

import android.animation.ValueAnimator;

import com.telvinia.cr.casino.SlotMachineView;

public final class SlotStatusAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final SlotMachineView view;
    
    public SlotStatusAnimatorListener(final SlotMachineView view) {
        this.view = view;
    }
    
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Integer values; any other value type throws
        // ClassCastException.
        this.view.setStatus((Integer)valueAnimator.getAnimatedValue());
    }
}
