package app.education.overlay;

import android.view.View;

/**
 * Set on the edu_inv_next button by InvStepOneListener when the first inventory step is wired.
 */
public final class EduNextClickListener implements View.OnClickListener {
    public final InvStepOneListener step;

    public EduNextClickListener(InvStepOneListener one) {
        step = one;
    }

    // Moves the inventory tutorial on to its next target.
    @Override
    public final void onClick(View v) {
        step.owner.overlay.next();
    }
}
