/*
 * Converts a raw value for the setting with the given ordinal back into a 0–100 percentage and
 * stores it, the inverse of SettingProgressListener's mapping.
 */
package app.pause.listeners;

import android.util.Pair;

import app.pause.listeners.GameSettingsUi.SettingKey;

import com.telvinia.cr.pause.GameSettingsStore;

public final class SettingRestoreTask implements Runnable {
    public final int keyIndex;
    public final int rawValue;

    public final void run() {
        int keyIndex = this.keyIndex;
        int rawValue = this.rawValue;
        // An ordinal outside the enum throws here, before the try block.
        SettingKey settingKey = SettingKey.values()[keyIndex];
        try {
            Pair<Integer, Integer> range = GameSettingsStore.getRange(settingKey);
            int min = ((Integer) range.first).intValue();
            int max = ((Integer) range.second).intValue();
            // With min 10, max 30 and raw 15, (15-10)/20*100 gives 25, truncated toward zero.
            GameSettingsStore.setInt(settingKey, (int) (((float) (rawValue - min)) / ((float) (max - min)) * 100.0f));
        } catch (RuntimeException e) {
            // If reading or unboxing the range throws, the raw value is stored unchanged.
            GameSettingsStore.setInt(settingKey, rawValue);
        }
    }

    public SettingRestoreTask(int keyIndex, int rawValue) {
        this.keyIndex = keyIndex;
        this.rawValue = rawValue;
    }
}
