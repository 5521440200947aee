/*
 * Target listener for the first inventory target: when it starts, it sets a click handler on the
 * root view's edu_inv_next button that calls next() on the owning InvOverlay's spotlight.
 */
package app.education.overlay;

import com.takusemba.spotlight.OnTargetListener;
import com.telvinia.cr.R;

public class InvStepOneListener implements OnTargetListener {

    public final InvOverlay owner;

    public InvStepOneListener(InvOverlay owner){
        this.owner = owner;
    }
    
    @Override
    public void onEnded() { }

    // Wires the "next" button once this step is shown.
    @Override
    public void onStarted() {
        owner.rootView.findViewById(R.id.edu_inv_next).setOnClickListener(new EduNextClickListener(this));
    }
    
}
