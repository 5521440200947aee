package app.education.overlay;

import com.telvinia.cr.R;

public class InvStepOneListener implements b.v.a.b_2 {

    public final InvOverlay owner;

    public InvStepOneListener(InvOverlay owner){
        this.owner = owner;
    }
    
    @Override
    public void a() { }

    // Wires the "next" button once this step is shown.
    @Override
    public void b() {
        // rootView must contain edu_inv_next; otherwise findViewById returns null and this call
        // throws.
        owner.rootView.findViewById(R.id.edu_inv_next).setOnClickListener(new EduNextClickListener(this));
    }
    
}
