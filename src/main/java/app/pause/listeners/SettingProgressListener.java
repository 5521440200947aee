/*
 * Maps a slider percentage onto the key's stored range, then stores and reports the result.
 */
package app.pause.listeners;

import android.util.Pair;

import app.pause.listeners.GameSettingsUi.ProgressCallback;
import app.pause.listeners.GameSettingsUi.SettingKey;

import com.telvinia.cr.pause.GameSettingsStore;

public final class SettingProgressListener implements ProgressCallback {
    public final SettingKey key;

    @Override
    public final void onProgressChanged(int progress) {
        SettingKey settingKey = this.key;
        Pair<Integer, Integer> range = GameSettingsStore.getRange(settingKey);
        int min = ((Integer) range.first).intValue();
        int max = ((Integer) range.second).intValue();
        // Linear map from 0–100 onto min..max, truncated toward zero. With min 10, max 30 and
        // progress 25, 0.25*20+10 gives 15; with range 0..10, progress 33 gives 3.3, stored as 3.
        int value = (int) (((((float) progress) / 100.0f) * ((float) (max - min))) + ((float) min));
        GameSettingsStore.setValue(Integer.class, settingKey, Integer.valueOf(value));
        // intEvents is not null-checked here, so it must be assigned before the first slider
        // change.
        GameSettingsUi.intEvents.onChanged(settingKey.ordinal(), Integer.valueOf(value));
    }

    public SettingProgressListener(SettingKey settingKey) {
        this.key = settingKey;
    }
}
