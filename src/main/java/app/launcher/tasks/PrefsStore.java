/*
 * Process-wide holder for a SharedPreferences object, created on first use.
 */
package app.launcher.tasks;

import android.content.SharedPreferences;

public class PrefsStore {
    public static PrefsStore instance;

    public static PrefsStore getInstance() {
        if (instance == null)
            instance = new PrefsStore();
        return instance;
    }

    /**
     * Has to be assigned before getString or putString is called, since both use it directly.
     * getString returns null for a missing key, and putString saves asynchronously through apply.
     */
    public SharedPreferences prefs;

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value);
        e.apply();
    }
}
