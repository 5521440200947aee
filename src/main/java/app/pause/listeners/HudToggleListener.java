/*
 * Shared single-instance switch callback. When enabled, it shows the HUD chat and clears
 * radarInitialized; when disabled, it hides the chat and sets radarInitialized. It writes nothing
 * to GameSettingsStore and fires no callback.
 */
package app.pause.listeners;

import app.pause.listeners.GameSettingsUi.BoolCallback;

import com.telvinia.cr.GrandHud;

public final class HudToggleListener implements BoolCallback {
    public static final HudToggleListener INSTANCE = new HudToggleListener();

    @Override
    public final void onChanged(boolean isEnabled) {
        GameSettingsUi.ValueCallback<Boolean> valueCallback = GameSettingsUi.boolEvents;
        if (isEnabled) {
            GrandHud instance = GrandHud.instance;
            instance.radarInitialized = false;
            instance.chat.show();
            return;
        }
        GrandHud instance = GrandHud.instance;
        instance.radarInitialized = true;
        instance.chat.hide();
    }
}
