/*
 * Target listener for the second inventory target: when it starts, it replaces the next button's
 * click handler with one that again calls next() on the owner's spotlight; it does nothing on end.
 */
package app.education.overlay;

import com.takusemba.spotlight.OnTargetListener;
import com.telvinia.cr.R;

public class InvStepTwoListener implements OnTargetListener {

    public final InvOverlay owner;

    public InvStepTwoListener(InvOverlay o) {
        owner = o;
    }

    @Override
    public void onEnded() { }

    // Wires the "next" button once this step is shown.
    @Override
    public void onStarted() {
        owner.rootView.findViewById(R.id.edu_inv_next).setOnClickListener(new EduAltNextClickListener(this));
    }
    
}
