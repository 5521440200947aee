/*
 * Handles a settings switch change for one key: it stores the new Boolean in GameSettingsStore,
 * then reports the key's ordinal and value through GameSettingsUi.boolEvents, which must be
 * assigned before the first change.
 */
package app.pause.listeners;

import app.pause.listeners.GameSettingsUi.BoolCallback;
import app.pause.listeners.GameSettingsUi.SettingKey;

import com.telvinia.cr.pause.GameSettingsStore;

public final class BoolSettingListener implements BoolCallback {
    public final SettingKey key;

    @Override
    public final void onChanged(boolean enabled) {
        SettingKey settingKey = this.key;
        GameSettingsStore.setValue(Boolean.class, settingKey, Boolean.valueOf(enabled));
        GameSettingsUi.boolEvents.onChanged(settingKey.ordinal(), Boolean.valueOf(enabled));
    }

    public BoolSettingListener(SettingKey settingKey) {
        this.key = settingKey;
    }
}
