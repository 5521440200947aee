/*
 * Toggles the speedometer's extra buttons: it flips btnsVisible, then either animates each view
 * referenced by btnsGroup back in with ViewRevealRunnable or hides the group through
 * setBtnsGroupVisible(false).
 */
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
        GrandSpeedometer speedometer = this.speedometer;
        speedometer.btnsVisible = !speedometer.btnsVisible;
        if (speedometer.btnsVisible) {
            // Each referenced id is looked up in the activity and queued on its own on the UI
            // thread, so every button gets the same 500 ms reveal.
            for (int n : speedometer.btnsGroup.getReferencedIds()) {
                View view2 = speedometer.activity.findViewById(n);
                speedometer.activity.runOnUiThread(new ViewRevealRunnable(view2));
            }
        } else {
            speedometer.setBtnsGroupVisible(false);
        }

    }
}
