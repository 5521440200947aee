/*
 * Stores a selector's chosen index directly as the Integer value of its key, with no range
 * mapping. It then reports the key's ordinal and the index through GameSettingsUi.intEvents, which
 * must be set first.
 */
package app.pause.listeners;

import app.pause.listeners.GameSettingsUi.IndexCallback;
import app.pause.listeners.GameSettingsUi.SettingKey;

import com.telvinia.cr.pause.GameSettingsStore;

public final class SettingSelectorListener implements IndexCallback {
    public final SettingKey key;

    @Override
    public final void onIndexSelected(int index) {
        SettingKey settingKey = this.key;
        GameSettingsStore.setValue(Integer.class, settingKey, Integer.valueOf(index));
        GameSettingsUi.intEvents.onChanged(settingKey.ordinal(), Integer.valueOf(index));
    }

    public SettingSelectorListener(SettingKey settingKey) {
        this.key = settingKey;
    }
}
