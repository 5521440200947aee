/*
 * Stateless shared listener that sends the startGOV event through GrandWorkUtils.sendEvent on each
 * click, with no animation or payload.
 */
package app.fraction.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class StartGovClickListener implements View.OnClickListener {
    public static final StartGovClickListener INSTANCE = new StartGovClickListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandFraction_startGOV");
    }
}
