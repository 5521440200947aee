/*
 * Writes the result of an AppsFlyer request to logcat under the "AppsFlyer" tag; nothing else
 * reacts to it.
 */
package app.launcher.tasks;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

/**
 * Logs how the AppsFlyer start request ended.
 */
public class AppsFlyerStartListener implements AppsFlyerRequestListener {

    @Override
    public void onSuccess() {
        Log.d("AppsFlyer", "Launch sent successfully");
    }

    @Override
    public void onError(int code, String description) {
        // A null description prints as "null".
        Log.d("AppsFlyer", "Launch failed to be sent: " + code + " " + description);
    }
}
