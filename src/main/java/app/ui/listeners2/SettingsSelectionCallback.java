/*
 * Passes a settings request's response to setVersionInfo as a String with the flag true. A
 * response that isn't a String makes the cast throw.
 */
package app.ui.listeners2;

import com.telvinia.launcher.activities.SettingsMenuActivity;

import app.network.request.ResponseCallback;

public final class SettingsSelectionCallback implements ResponseCallback {
    public final SettingsMenuActivity activity;

    @Override
    public final void onResponse(Object obj) {
        this.activity.setVersionInfo((String) obj, true);
    }

    public SettingsSelectionCallback(SettingsMenuActivity settingsMenuActivity) {
        this.activity = settingsMenuActivity;
    }
}
