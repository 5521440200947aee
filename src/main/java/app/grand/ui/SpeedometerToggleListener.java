package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandSpeedometer;

public final class SpeedometerToggleListener implements View.OnClickListener {

    public final GrandSpeedometer speedometer;

    public SpeedometerToggleListener(GrandSpeedometer speedometer) {
        this.speedometer = speedometer;
    }

    @Override
    public final void onClick(View view) {
        GrandSpeedometer context = this.speedometer;
        // The flag flips before the branch, so it already holds the new state.
        context.btnsVisible = !context.btnsVisible;
        if (context.btnsVisible) {
            // Showing reveals each referenced button separately on the UI thread; hiding goes
            // through setBtnsGroupVisible instead.
            for (int n : context.btnsGroup.getReferencedIds()) {
                View view2 = context.activity.findViewById(n);
                context.activity.runOnUiThread(new ViewRevealRunnable(view2));
            }
        } else {
            context.setBtnsGroupVisible(false);
        }

    }
}
