package app.education.overlay;

import android.view.View;

/**
 * Set on the same edu_inv_next button by InvStepTwoListener, replacing the first step's listener.
 */
public final class EduAltNextClickListener implements View.OnClickListener {
    public final InvStepTwoListener step;

    public EduAltNextClickListener(InvStepTwoListener it) {
        step = it;
    }

    // Moves the inventory tutorial on to its next target.
    @Override
    public final void onClick(View v) {
        step.owner.overlay.next();
    }
}
